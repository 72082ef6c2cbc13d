/*
 * Supplies Glide with thumbnail input streams for MediaStore image uris, but only for requests
 * whose target size fits MediaStore thumbnail bounds. The factory gives each loader it builds the
 * same context, and the loader keeps only that context's application context. Glide calls handles
 * to filter uris, then buildLoadData, which yields a fetcher reading the stored thumbnail; a null
 * result tells Glide this loader produces no data for the request.
 */
package app.model.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads media uris into {@link InputStream}s when they are requested at valid dimensions.
 */
public class ContentUriLoader implements ModelLoader<Uri, InputStream>{
    public final Context appContext;

    public ContentUriLoader(Context context){
        // Keeping the application context means a loader held in Glide's registry does not keep an
        // Activity alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options){
        // Larger or unsized requests get no load data from here, so Glide must decode the full
        // image through another loader.
        if(!MediaStoreUtil.isThumbnailSize(width, height)){
            return null;
        }
        // Only the uri forms the cache key, so requests that differ just in size or options share
        // one key.
        LoadData<InputStream> loadData = new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(appContext, uri));
        return loadData;
    }

    @Override
    public boolean handles(@NonNull Uri uri){
        // Only media image uris are accepted.
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream>{
        public final Context context;

        public Factory(Context context){
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory){
            // Each build call makes a fresh loader from the same context.
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown(){
        }
    }
}
