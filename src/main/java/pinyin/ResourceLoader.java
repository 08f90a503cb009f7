/*
 * Opens a named classpath resource relative to this class and wraps it in a buffered stream.
 */
package pinyin;

import java.io.BufferedInputStream;

class ResourceLoader {

    static BufferedInputStream openResource(String resName) {
        return new BufferedInputStream(ResourceLoader.class
                .getResourceAsStream(resName));
    }
}
