package com.ss.union.game.sdk.feedback.picture.wall;

import java.util.ArrayList;

/**
 * What the picture wall shows: the pictures, the one it opens at, and whether it offers delete.
 */
public class WallConfig {
    public ArrayList<String> picturePaths;
    /**
     * An index into picturePaths, clamped to the list when shown.
     */
    public int initPosition;
    public boolean showDelete;
}
