/*
 * Lists the immediate entries of one directory from a flat collection of slash-separated path
 * strings, without touching any real filesystem.
 */
package io.github.garmefen.streamparticipation.common.filesystems;

import java.util.HashSet;
import java.util.Set;

public class FilesystemHelper {
    // Returns the direct children of the directory; subdirectories keep their trailing slash.
    public static Iterable<String> getDirectoryContents(Iterable<String> filesystem, String directory) {
        Set<String> ret = new HashSet<>();

        // Adding the leading and trailing slash keeps /foo from matching /foobar/x.
        if (!directory.startsWith("/")) directory = "/" + directory;
        if (!directory.endsWith("/")) directory = directory + "/";

        for (String s : filesystem) {
            if (s.startsWith(directory)) {
                s = s.substring(directory.length());
                int slashIndex = s.indexOf("/");
                // For directory /a/ and path /a/b/c.txt this yields /a/b/, and the set drops the
                // duplicates from other files under b.
                s = slashIndex < 0 ? s : s.substring(0, slashIndex + 1);
                ret.add(directory + s);
            }
        }
        return ret;
    }
}
