package io.github.torterel.swipernoswiping;

import java.io.Serializable;
import java.util.Date;

/**
 * One image of the media store.
 */
public class Photo implements Serializable {

    int id;
    String path;
    String bucketName;
    int bucketId;
    Date dateTaken;

    public Photo(int id, String path, String bucketName, int bucketId, Date dateTaken) {
        this.id = id;
        this.path = path;
        this.bucketName = bucketName;
        this.bucketId = bucketId;
        this.dateTaken = dateTaken;
    }
}
