package com.ss.union.game.sdk.feedback.picture.wall;

import java.util.List;

/**
 * The pictures left after the user deleted some on the wall, and those it opened with.
 */
public interface PictureWallCallback {
    void onResult(List<String> outputChosenPaths, List<String> pictureFiles);
}
