// Stand-in for the Spotify app's media browser service, another program that is not rebuilt here.
// It serves a small tree (root -> categories -> tracks), searches it by title, and plays a media id
// on its session. Like the app, it answers "not signed in" (an error state with the authentication
// code) until setSignedIn(true); setOnDemand(true) marks an account that may play any track.
package com.spotify.music;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

public class SpotifyMediaService extends MediaBrowserServiceCompat {
    public static final String PACKAGE_NAME = "com.spotify.music";
    public static final String ROOT_ID = "spotify:root";
    private static final String[][] CATEGORIES = {
            {"com.spotify.recently-played", "Recently played"},
            {"spotify:playlist:wake-up", "Wake up"},
    };
    // category index, media id, title, artist
    private static final String[][] TRACKS = {
            {"0", "spotify:track:morning-light", "Morning Light", "The Early Birds"},
            {"0", "spotify:track:sunrise-drive", "Sunrise Drive", "Open Road"},
            {"1", "spotify:track:rise-and-shine", "Rise and Shine", "The Early Birds"},
            {"1", "spotify:track:first-coffee", "First Coffee", "Kettle"},
    };

    private static volatile boolean signedIn;
    private static volatile boolean onDemand;

    private MediaSessionCompat session;

    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    public static void setOnDemand(boolean value) {
        onDemand = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "SpotifyStandIn");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                MediaItem track = findTrack(mediaId);
                if (track == null) {
                    setState(PlaybackStateCompat.STATE_ERROR);
                    return;
                }
                session.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                                String.valueOf(track.getDescription().getTitle()))
                        .build());
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onPause() {
                setState(PlaybackStateCompat.STATE_PAUSED);
            }

            @Override
            public void onStop() {
                setState(PlaybackStateCompat.STATE_STOPPED);
            }
        });
        setState(PlaybackStateCompat.STATE_NONE);
        setSessionToken(session.getSessionToken());
    }

    private void setState(int state) {
        Bundle extras = new Bundle();
        extras.putBoolean("com.spotify.music.extra.ON_DEMAND_ENABLED", onDemand);
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setExtras(extras);
        if (!signedIn) {
            builder.setState(PlaybackStateCompat.STATE_ERROR, 0, 0f)
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED, "not signed in");
        } else {
            builder.setState(state, 0, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f);
        }
        session.setPlaybackState(builder.build());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaItem>> result) {
        List<MediaItem> items = new ArrayList<>();
        if (ROOT_ID.equals(parentId)) {
            for (String[] category : CATEGORIES) {
                items.add(item(category[0], category[1], null, MediaItem.FLAG_BROWSABLE));
            }
        } else {
            for (String[] track : TRACKS) {
                if (CATEGORIES[Integer.parseInt(track[0])][0].equals(parentId)) {
                    items.add(track(track));
                }
            }
        }
        result.sendResult(items);
    }

    @Override
    public void onSearch(@NonNull String query, @Nullable Bundle extras, @NonNull Result<List<MediaItem>> result) {
        List<MediaItem> items = new ArrayList<>();
        String word = query.toLowerCase();
        for (String[] track : TRACKS) {
            if (track[2].toLowerCase().contains(word) || track[3].toLowerCase().contains(word)) {
                items.add(track(track));
            }
        }
        for (String[] category : CATEGORIES) {
            if (category[0].startsWith("spotify:playlist:") && category[1].toLowerCase().contains(word)) {
                items.add(item(category[0], category[1], null, MediaItem.FLAG_PLAYABLE));
            }
        }
        result.sendResult(items);
    }

    private static MediaItem findTrack(String mediaId) {
        for (String[] track : TRACKS) {
            if (track[1].equals(mediaId)) {
                return track(track);
            }
        }
        return null;
    }

    private static MediaItem track(String[] track) {
        return item(track[1], track[2], track[3], MediaItem.FLAG_PLAYABLE);
    }

    private static MediaItem item(String id, String title, String subtitle, int flags) {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(id)
                .setMediaUri(Uri.parse(id))
                .setIconUri(Uri.parse("android.resource://" + PACKAGE_NAME + "/cover"))
                .setTitle(title)
                .setSubtitle(subtitle)
                .build();
        return new MediaItem(description, flags);
    }
}
