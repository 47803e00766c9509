// Stand-in for Matisse (not served by a registry): the image loader Matisse's album screen would
// use; the system picker that replaces that screen loads its own thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
