package com.brimeren.utils;

import java.io.File;

/**
 * Supplies the directory in which an album's pictures are stored.
 */
abstract class AlbumStorageDirFactory {
    /**
     * Subclasses choose where the named album's pictures live; this declaration neither checks the
     * name nor creates the directory.
     */
    public abstract File getAlbumStorageDir(String albumName);
}
