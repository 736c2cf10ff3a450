// Stand-in for Matisse's Glide-backed image engine; accepted by imageEngine(...) only.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    public GlideEngine() {
    }
}
