// Stand-in for Matisse's selection builder. Options that only shaped Matisse's own picker
// screen are accepted and ignored; forResult asks the platform picker for the chosen media.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes == null || mimeTypes.isEmpty()
                ? EnumSet.noneOf(MimeType.class) : EnumSet.copyOf(mimeTypes);
    }

    /**
     * Real Matisse applies these options to its own picker screen, but this stub ignores every
     * option setter except maxSelectable and just returns itself.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** More than one asks the platform picker to allow several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be at least 1");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    /**
     * Starts ACTION_GET_CONTENT on the Activity or Fragment given to Matisse.from; the result
     * arrives in its onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        List<String> names = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            names.add(type.mimeTypeName);
            if (type.isImage()) {
                images = true;
            } else {
                videos = true;
            }
        }
        String type;
        if (images && !videos) {
            type = "image/*";
        } else if (videos && !images) {
            type = "video/*";
        } else {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        if (names.size() > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
        }
        // Real Matisse stops the user at maxSelectable items. The platform picker is only told
        // whether several items are allowed, so with any limit above one it may return more than
        // that limit.
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        matisse.startForResult(intent, requestCode);
    }
}
