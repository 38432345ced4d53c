#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AndroidX AARs that Maven copied to target/aars and
# target/test-aars, puts their classes on the class paths, makes R and the resource apk with
# Debian's aapt, and writes the config Robolectric reads to find the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

res=() packages=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in
        */test-aars/*) classes=$t/test-classes ;;
        *) classes=$t/classes
           if [ -d "$dir/res" ]; then
               # aapt v1 rejects <id name="x"/> in values: write it as <item type="id" name="x"/>.
               find "$dir/res" -path '*values*' -name '*.xml' \
                   -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
               res+=(-S "$dir/res")
               packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
           fi ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
# aapt v1 refuses the fonts' Chinese file names, so the assets are added afterwards, their names
# flagged as UTF-8 (Robolectric reads unflagged names as Latin-1).
python3 - "$t/resources.apk" src/main/assets <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a", zipfile.ZIP_DEFLATED) as apk:
    for name in sorted(os.listdir(sys.argv[2])):
        apk.write(os.path.join(sys.argv[2], name), "assets/" + name)
PY

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.evvitec.launcherforwearosv2
EOF
