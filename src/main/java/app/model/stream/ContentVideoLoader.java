/*
 * Supplies Glide with thumbnail input streams for MediaStore video uris. It answers only requests
 * that are thumbnail-sized and whose TARGET_FRAME option equals -1. Glide checks handles first,
 * then buildLoadData applies both conditions and returns either null or a fetcher reading the
 * stored video thumbnail. The factory passes its context through, and each loader keeps that
 * context's application context.
 */
package app.model.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

/**
 * Loads video uris into {@link InputStream}s when they are requested at valid dimensions
 * and the {@link VideoDecoder#TARGET_FRAME} option is -1.
 */
public class ContentVideoLoader implements ModelLoader<Uri, InputStream>{

    /**
     * Application context, so the loader never pins an Activity.
     */
    public final Context appContext;

    public ContentVideoLoader(Context context){
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options){
        // Both conditions must hold; a request for a specific frame, or one at a large size, gets
        // null and falls to other loaders such as a frame decoder.
        if(!MediaStoreUtil.isThumbnailSize(width, height) || !hasUnknownDuration(options)){
            return null;
        }
        // The uri alone is the cache key, since any accepted request wants the same stored
        // thumbnail.
        LoadData<InputStream> loadData = new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(appContext, uri));
        return loadData;
    }

    @Override
    public boolean handles(@NonNull Uri uri){
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * True only when TARGET_FRAME is present and exactly -1; a null value or any real frame time
     * gives false. The null check comes first because unboxing a null Long in the comparison would
     * throw.
     */
    public final boolean hasUnknownDuration(Options options){
        Long duration = options.get(VideoDecoder.TARGET_FRAME);
        return (duration != null && duration == -1L);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream>{
        public final Context context;

        public Factory(Context context){
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory){
            // A new loader per build call, sharing the factory's context.
            return new ContentVideoLoader(context);
        }

        @Override
        public void teardown(){
        }
    }
}
