/*
 * Converts in both directions between a map of absolute path to text contents and an in-memory
 * Jimfs filesystem with Unix rules. toFilesystem writes each entry, creating its parent
 * directories first; toMap walks the tree from / through getAllFiles and reads each file back as
 * UTF-8.
 */
package io.github.garmefen.streamparticipation.common.filesystems;

import com.google.common.collect.ImmutableList;
import com.google.common.jimfs.Configuration;
import com.google.common.jimfs.Jimfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilesystemLoader {

    public static FileSystem toFilesystem(Map<String, String> files) throws IOException {
        FileSystem ret = Jimfs.newFileSystem(Configuration.unix());
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path filePath = ret.getPath(file.getKey());
            Files.createDirectories(filePath.getParent());
            // Writing the value as a list of lines appends a line separator after it, so "hi" is
            // stored as "hi\n" and toMap returns it with that trailing newline.
            Files.write(filePath, ImmutableList.of(file.getValue()), StandardCharsets.UTF_8);
        }

        return ret;
    }

    public static Map<String, String> toMap(FileSystem fileSystem) throws IOException {
        Map<String, String> ret = new HashMap<>();
        List<Path> files = getAllFiles(fileSystem.getPath("/"));
        for (Path file : files) {
            ret.put(file.toString(), new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        }
        return ret;
    }

    public static List<Path> getAllFiles(Path dir) throws IOException {
        List<Path> ret = new ArrayList<>();

        // The order of paths follows the directory stream, so callers should not rely on it.
        DirectoryStream<Path> stream = Files.newDirectoryStream(dir);
        stream.forEach(p -> {
            if (Files.isDirectory(p)) {
                // Recurse into subdirectories
                try {
                    ret.addAll(getAllFiles(p));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ret.add(p);
            }
        });
        stream.close();

        return ret;
    }

}
