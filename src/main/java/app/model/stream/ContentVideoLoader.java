package app.model.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import app.load.Options;

import app.mediastore.LocalUriFetchers;
import app.mediastore.UriUtils;

import app.key.UriKey;

import app.model.ModelLoader;
import app.model.ModelLoaderFactory;
import app.model.MultiModelLoaderFactory;

import app.video.Dimens;

/**
 * Loads video uris into {@link InputStream}s when they are requested at valid dimensions
 * and the {@link Dimens#DURATION} option is -1.
 */
public class ContentVideoLoader implements ModelLoader<Uri, InputStream>{

    public final Context appContext;

    public ContentVideoLoader(Context context){
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options){
        // Both conditions must hold. A request with no DURATION, or with any value other than -1,
        // gets null.
        if(!UriUtils.isValidDimensions(width, height) || !hasUnknownDuration(options)){
            return null;
        }
        // Keyed by the uri alone, the same way as images.
        LoadData<InputStream> loadData = new LoadData<>(new UriKey(uri), LocalUriFetchers.createVideoFetcher(appContext, uri));
        return loadData;
    }

    @Override
    public boolean handles(@NonNull Uri uri){
        // Limits this loader to video uris.
        return UriUtils.isVideoUri(uri);
    }

    /**
     * True only when DURATION is present and equals exactly -1.
     */
    public final boolean hasUnknownDuration(Options options){
        Long duration = options.get(Dimens.DURATION);
        // The null check must come first, because comparing the Long with -1L unboxes it and would
        // throw on null.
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
            return new ContentVideoLoader(context);
        }
    }
}
