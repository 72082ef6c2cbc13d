/*
 * Supplies AppSearch with a lookup table of class names. getMap builds a fresh HashMap whose keys
 * are fully qualified class names and whose values are one-element lists holding that same name.
 * The class has no fields and no other members, so nothing is shared between calls and no call
 * order is needed; each call rebuilds the whole table from string literals. The AutoService
 * annotation registers the class as a provider of AppSearchDocumentClassMap, so it is found
 * through the Java ServiceLoader mechanism rather than by direct reference. Although it sits in
 * the browser package, its entries name classes from many sibling packages under the same v1
 * schema root.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.app.AppSearchDocumentClassMap;

import com.google.auto.service.AutoService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * At annotation-processing time, AutoService writes a META-INF/services entry that names this
 * class as an implementation of AppSearchDocumentClassMap. ServiceLoader then creates it through
 * the implicit public no-argument constructor, so adding only a constructor that takes parameters
 * would stop it from loading. Without the annotation the registration disappears, and the table
 * would be reachable only through code that names this class directly.
 */
@AutoService(AppSearchDocumentClassMap.class)
public final class $$__AppSearch__DocumentClassMap_bd7b437369e64c63f91866ab51b9c31506dda65ff47136a6ce35779023d1ea0f_0 extends AppSearchDocumentClassMap {
  /**
   * Implements the abstract lookup of AppSearchDocumentClassMap. The returned map is the whole
   * content this provider contributes, so a class left out of the puts below is simply absent from
   * whatever a caller assembles from the providers it loads.
   */
  @Override
  public Map<String, List<String>> getMap() {
    // A new HashMap on each call means every caller owns its map and can change it without
    // affecting later calls. The cost is that every entry and list is rebuilt each time, so a
    // caller that needs the table repeatedly should keep the result. HashMap iteration order is
    // unrelated to the order of the put calls below, so nothing may rely on the listing order.
    Map<String, List<String>> result = new HashMap<>();
    // Every entry follows one pattern: the key is a fully qualified class name and the value is
    // Arrays.asList of that same name, giving a list of size one. That list is fixed-size, so add
    // or remove on it throws UnsupportedOperationException, while set is allowed. Both sides are
    // plain string literals, so the compiler does not check them. Renaming or moving a listed
    // class without editing its line leaves a name here that no longer matches, and the mismatch
    // shows only when the name is looked up.
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField"));
    // Entries are not grouped by package. Names from video, types, clock, photos and other
    // packages are interleaved, so search for a class by its full name rather than by position in
    // the list.
    result.put("com.google.android.appfunctions.schema.common.v1.video.VideoItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.VideoItem"));
    // If the same key were put twice, HashMap.put would keep only the later list and silently drop
    // the earlier one. Any new line should therefore use a name not already present in this
    // method.
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleField"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress"));
    result.put("com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetLongField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongField"));
    result.put("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams"));
    // Lookups compare the whole key with String.equals, so a caller must pass the exact
    // package-qualified name. For example, asking for the simple name Note returns null rather
    // than this entry, and so does any name that is not present. The result is null, not an empty
    // list, so callers must handle null.
    result.put("com.google.android.appfunctions.schema.common.v1.notes.Note", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.Note"));
    // This entry comes from the class's own browser package, yet it has no special place in the
    // map. Entries from the browser package are scattered among all the others, just like those
    // from every other package.
    result.put("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetStringListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatField"));
    // The value type is a list even though each entry in this method holds exactly one name. The
    // map's shape allows several class names under one key. Adding a second name would mean
    // passing both strings to the same Arrays.asList call instead of adding another put, because
    // another put with the same key would replace this one.
    result.put("com.google.android.appfunctions.schema.common.v1.types.DateTime", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.DateTime"));
    result.put("com.google.android.appfunctions.schema.common.v1.video.TimedText", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.TimedText"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetUriField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetIntField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay"));
    // This key and the one on the next line differ only in the middle of the name, and they are
    // separate entries. Removing or renaming one leaves the other untouched, so edits here need
    // care to change the intended line.
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.Fare", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.Fare"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetUriListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.DirectionsResult", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.DirectionsResult"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams"));
    // Like the other entries, this one only records a name. Nothing in this method checks that a
    // class with this name exists or can be loaded, so adding a line for a class that is not on
    // the classpath compiles without complaint.
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo"));
    result.put("com.google.android.appfunctions.schema.common.v1.calendar.Event", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.Event"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.LatLng", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.LatLng"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetIntListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.ShowRouteInMapParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.ShowRouteInMapParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.MediaItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.MediaItem"));
    result.put("com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams"));
    // This key and the DateTime key above are separate entries even though one string is a prefix
    // of the other. HashMap matches whole keys only, so neither lookup can return the other's
    // list.
    result.put("com.google.android.appfunctions.schema.common.v1.types.Date", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Date"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.Attachment", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Attachment"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.video.FindVideosParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.FindVideosParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetLongListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.files.FindFilesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.files.FindFilesParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"));
    result.put("com.google.android.appfunctions.schema.common.v1.browser.Tab", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.Tab"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.RenderMapWithRouteImageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.RenderMapWithRouteImageParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.messages.Message", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.Message"));
    // The simple name here matches java.io.File, but no import is involved because the key is a
    // string. The full package-qualified text keeps it distinct from any other File class.
    result.put("com.google.android.appfunctions.schema.common.v1.files.File", Arrays.asList("com.google.android.appfunctions.schema.common.v1.files.File"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.FindDirectionsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.FindDirectionsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.music.MusicItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.MusicItem"));
    // The simple name matches java.time.Duration, but as with every key here, only the full string
    // counts. The navigation package prefix is what a lookup must supply to reach this entry.
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.Duration", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.Duration"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.SendEmailParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.SendEmailParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.CallRecord", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.CallRecord"));
    result.put("com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetStringField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringField"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField"));
    result.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams"));
    // This entry and the other bookmark-related lines elsewhere in the method are independent
    // keys. Removing this one would not affect lookups of the others, because the map holds no
    // link between entries.
    result.put("com.google.android.appfunctions.schema.common.v1.browser.Bookmark", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.Bookmark"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.Account", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.Account"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.DayPattern", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.DayPattern"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.Alarm", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.Alarm"));
    result.put("com.google.android.appfunctions.schema.common.v1.video.Transcript", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.Transcript"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.Route", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.Route"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.Distance", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.Distance"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber"));
    result.put("com.google.android.appfunctions.schema.common.v1.tasks.Task", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.Task"));
    // The persons entries ending in Field, NullableField and ListField are each listed on their
    // own line under their own name. A caller looking up one of these gets only the list for that
    // exact name, never a combined result.
    result.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.Folder", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.Folder"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField"));
    result.put("com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery"));
    result.put("com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams"));
    // The simple name matches android.net.Uri, but the key is plain text with the schema package
    // prefix. A lookup that passes the platform class's name would not find this entry.
    result.put("com.google.android.appfunctions.schema.common.v1.types.Uri", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Uri"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.Email", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.Email"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.clock.Timer", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.Timer"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.Leg", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.Leg"));
    result.put("com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField"));
    result.put("com.google.android.appfunctions.schema.common.v1.photos.Album", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.Album"));
    result.put("com.google.android.appfunctions.schema.common.v1.phone.Call", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.Call"));
    result.put("com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo", Arrays.asList("com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo"));
    result.put("com.google.android.appfunctions.schema.common.v1.persons.Person", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.Person"));
    result.put("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams"));
    result.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField"));
    result.put("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams"));
    // This is the last put, but its position carries no meaning. A new entry placed anywhere
    // between the map's creation and the return produces the same map, because HashMap ordering
    // does not follow insertion order.
    result.put("com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams"));
    // Returns the map itself rather than an unmodifiable view. A caller that puts or removes keys
    // changes only its own copy, since the next call builds a new map and new lists.
    return result;
  }
}
