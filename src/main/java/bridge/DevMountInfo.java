package bridge;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage mount points, read from /proc/mounts. executeInit does file reads, so it
 * runs off the main thread through DevMountInitTask.
 */
class DevMountInfo {

    final List<String> mountPoints = new ArrayList<>();

    void executeInit(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each /proc/mounts line is "device mountpoint type options ...", so fields[1] is
                // the mount point. For example, "/dev/fuse /storage/emulated fuse rw 0 0" gives
                // "/storage/emulated".
                String[] fields = line.split(" ");
                if (fields.length > 1 && (fields[1].startsWith("/storage") || fields[1].startsWith("/mnt"))) {
                    mountPoints.add(fields[1]);
                }
            }
        } catch (IOException e) {
            // A failed read keeps the points found so far. The list is never cleared, so a second
            // call appends them again.
            e.printStackTrace();
        }
    }
}
