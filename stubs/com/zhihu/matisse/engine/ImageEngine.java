// Stand-in for Matisse's image-loading hook. Matisse drew its own thumbnails with it; the
// platform picker used here draws its own, so nothing is asked of an engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
