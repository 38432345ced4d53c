package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for Matisse's Glide image engine (not served): the system picker that the stand-in
 * opens loads its own thumbnails, so this engine has nothing to load.
 */
public class GlideEngine {
}
