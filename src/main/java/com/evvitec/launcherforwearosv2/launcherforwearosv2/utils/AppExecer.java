/*
 * Runs shell commands with root rights by writing them into a su process. setAppState turns a
 * package name into a pm enable or pm disable command for that app.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import java.io.DataOutputStream;

//APP通过root权限执行pm命令来启用/禁用应用

public class AppExecer {

	public static void run(String command) {

		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream out = new DataOutputStream(process.getOutputStream());
			out.writeBytes(command + "\n");
			// Sending exit after the command ends the root shell, so waitFor below can return.
			out.writeBytes("exit\n");
			out.flush();
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    //设置APP状态 enabled->true ？pm enable :pm disable
	public void setAppState(final String packageName, boolean enabled) {
		if (enabled) {
			run("pm enable " + packageName);
		} else {
			run("pm disable " + packageName);
		}
	}
}
