package com.elbenex.album.global;

/**
 * Album variants, each with an int value; AlbumConstantKt tests SelectionSpec's albumType against
 * MOBY_NOTOUCH and SMARTPHONE_TINY2C.
 */
public enum AlbumType {
    STANDARD(0),
    TEMPERA(1),
    MOBY(2),
    MOBY_NOTOUCH(3),
    AUFCROW(4),
    SMARTPHONE_TINY2C(4),

    ;

    private final int value;

    AlbumType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
