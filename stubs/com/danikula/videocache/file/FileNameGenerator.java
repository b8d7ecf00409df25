// Stand-in written for this project: the video cache library is not served in the form the code
// calls (see com.danikula.videocache.HttpProxyCacheServer). Names the cache file of a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
