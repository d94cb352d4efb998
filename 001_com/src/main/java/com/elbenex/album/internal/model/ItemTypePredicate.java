/*
 * Filters Items by media kind using the classId fixed at construction: 1 keeps videos, 0 keeps
 * PDFs, and any other value keeps images, each judged from the item's MIME type.
 */
package com.elbenex.album.internal.model;

import com.elbenex.album.constant.MimeType;
import com.elbenex.album.internal.entity.Item;

import java.util.function.Predicate;

public final class ItemTypePredicate implements Predicate {
    private final int classId;

    public ItemTypePredicate(int classId) {
        this.classId = classId;
    }

    @Override
    public boolean test(Object o) {
        switch (classId) {
            case 1:
                return MimeType.isVideo(((Item) o).mimeType);
            case 0:
                return MimeType.isPdf(((Item) o).mimeType);
            default:
                return MimeType.isImage(((Item) o).mimeType);
        }
    }
}
