/*
 * Builds fixed metadata for a catalogue of schema functions and exposes it through
 * schemaFunctionMap, keyed by SchemaFunctionKey. Each function follows one chain of private
 * fields. First comes a key holding a first string, the function name and the number 1. Then zero
 * or one AppFunctionParameterMetadata whose type is an AppFunctionDataTypeMetadata, a list of
 * those parameters, and an AppFunctionMetadata that takes the list plus a return type. Kotlin runs
 * property initializers top to bottom, so each field sits below the fields it reads, and the map
 * comes last. Every field is a val built once per instance, and nothing is computed after
 * construction.
 */
package com.google.android.appfunctions.schema.agent.internal

import com.google.android.appfunctions.AppFunctionDataTypeMetadata
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.schema.agent.internal.SchemaFunctionInventory.SchemaFunctionKey

/**
 * Builds the function key, parameter list and metadata of each schema function and maps
 * every key to its metadata.
 */
public class SchemaFunctionInventory_Impl : SchemaFunctionInventory {
  /**
   * Key for the first pair in schemaFunctionMap: first string 'browser', name 'showSite', third
   * field 1. The same two words appear in the metadata id below,
   * 'com.google.android.appfunctions.schema.common.v1.browser#showSite', but nothing in this class
   * links the key to that id. Renaming one leaves the other unchanged, and the two would then stop
   * naming the same function.
   */
  private val SHOWSITE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "showSite",
        1
      )

  /**
   * Sole parameter of showSite. The name 'showSiteParams' is passed as both the first and the
   * third argument. Its type id is the function id plus '#PARAMETER_TYPE', with code 3, both
   * booleans false and the class ShowSiteParams as the last argument. It is declared above
   * SHOWSITE_PARAMETERS because that list reads it while initializing, and Kotlin initializes
   * these properties in declaration order.
   */
  private val SHOWSITE_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
          "showSiteParams",
          "androidx.appsearch.functions",
          "showSiteParams",
          "SHOWSITE_PARAMETER_DESCRIPTION_TEMPLATE",
          AppFunctionDataTypeMetadata(
              "com.google.android.appfunctions.schema.common.v1.browser#showSite#PARAMETER_TYPE",
              "androidx.appsearch.functions",
              3,
              false,
              false,
              "com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams",
          ),
      )

  /**
   * Wraps the one showSite parameter in a single-element list, the form AppFunctionMetadata takes
   * as its fifth argument. The metadata just below declares a return type with code 9, both
   * booleans false and a null class name. The code-3 parameter type above names a class instead,
   * so the parameter and return sides of one entry can differ in shape.
   */
  private val SHOWSITE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWSITE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.showSite
   */
  private val SHOWSITE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#showSite", "androidx.appsearch.functions",
        true,
        "SHOWSITE_DESCRIPTION_TEMPLATE",
        SHOWSITE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#showSite#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('browser', 'showBookmark', 1) for the second map pair. The parameter that follows takes a
   * single 'bookmarkId' typed with code 8, both booleans false and no class name. So unlike
   * showSite, its parameter type ends in a null last argument rather than a class.
   */
  private val SHOWBOOKMARK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "showBookmark",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.showBookmark].
   */
  private val SHOWBOOKMARK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "bookmarkId", "androidx.appsearch.functions",
        "bookmarkId",
        "SHOWBOOKMARK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#showBookmark#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * One-element list holding the bookmarkId parameter. SHOWBOOKMARK below reads it and declares a
   * return type with code 9 and a null class, the same return shape showSite uses. The two entries
   * therefore differ only in their parameter and in their id and description strings.
   */
  private val SHOWBOOKMARK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWBOOKMARK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.showBookmark
   */
  private val SHOWBOOKMARK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#showBookmark", "androidx.appsearch.functions",
        true,
        "SHOWBOOKMARK_DESCRIPTION_TEMPLATE",
        SHOWBOOKMARK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#showBookmark#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('browser', 'getHistories', 1). Its parameter 'getHistoriesParams' is typed with code 3,
   * both booleans false, and the class GetHistoriesParams from the browser package. The type id
   * ends in '#PARAMETER_TYPE' after the function id.
   */
  private val GETHISTORIES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "getHistories",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.getHistories].
   */
  private val GETHISTORIES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "getHistoriesParams", "androidx.appsearch.functions",
        "getHistoriesParams",
        "GETHISTORIES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#getHistories#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams"
        )
      )

  /**
   * Single-entry list for getHistories. The metadata below is the first in this class whose return
   * type sets its first boolean to true. It uses code 3 and names
   * com.google.android.appfunctions.schema.common.v1.types.Uri, a class from the shared types
   * package rather than from browser.
   */
  private val GETHISTORIES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETHISTORIES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.getHistories
   */
  private val GETHISTORIES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#getHistories", "androidx.appsearch.functions",
        true,
        "GETHISTORIES_DESCRIPTION_TEMPLATE",
        GETHISTORIES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#getHistories#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.types.Uri"
        )
      )

  /**
   * Key ('browser', 'findBookmarks', 1). The parameter below is 'findBookmarksParams', with code
   * 3, both booleans false and the class FindBookmarksParams.
   */
  private val FINDBOOKMARKS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "findBookmarks",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.findBookmarks].
   */
  private val FINDBOOKMARKS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findBookmarksParams", "androidx.appsearch.functions",
        "findBookmarksParams",
        "FINDBOOKMARKS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#findBookmarks#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams"
        )
      )

  /**
   * List passed to FINDBOOKMARKS. Its return type is code 3 with the first boolean true and class
   * Bookmark. createBookmark and updateBookmark further down also return Bookmark but with that
   * boolean false, so the flag, not the class name, separates these return shapes.
   */
  private val FINDBOOKMARKS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDBOOKMARKS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.findBookmarks
   */
  private val FINDBOOKMARKS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#findBookmarks", "androidx.appsearch.functions",
        true,
        "FINDBOOKMARKS_DESCRIPTION_TEMPLATE",
        FINDBOOKMARKS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#findBookmarks#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.Bookmark"
        )
      )

  /**
   * Key ('browser', 'createBookmark', 1). Its parameter 'createBookmarkParams' is code 3 with both
   * booleans false and the class CreateBookmarkParams, the same layout as the other params-object
   * parameters in this group.
   */
  private val CREATEBOOKMARK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "createBookmark",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.createBookmark].
   */
  private val CREATEBOOKMARK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createBookmarkParams", "androidx.appsearch.functions",
        "createBookmarkParams",
        "CREATEBOOKMARK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#createBookmark#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams"
        )
      )

  /**
   * List for CREATEBOOKMARK. The return type below is code 3, first boolean false, second false,
   * class Bookmark. updateBookmark declares exactly the same return shape.
   */
  private val CREATEBOOKMARK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEBOOKMARK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.createBookmark
   */
  private val CREATEBOOKMARK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#createBookmark", "androidx.appsearch.functions",
        true,
        "CREATEBOOKMARK_DESCRIPTION_TEMPLATE",
        CREATEBOOKMARK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#createBookmark#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.Bookmark"
        )
      )

  /**
   * Key ('browser', 'updateBookmark', 1). Its parameter 'updateBookmarkParams' is typed code 3
   * with the class UpdateBookmarkParams and both booleans false.
   */
  private val UPDATEBOOKMARK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "updateBookmark",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.updateBookmark].
   */
  private val UPDATEBOOKMARK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateBookmarkParams", "androidx.appsearch.functions",
        "updateBookmarkParams",
        "UPDATEBOOKMARK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#updateBookmark#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams"
        )
      )

  /**
   * One-element list for UPDATEBOOKMARK. The return type below matches createBookmark's (code 3,
   * false, false, Bookmark), so only the ids, names, description string and parameter class
   * separate the two entries.
   */
  private val UPDATEBOOKMARK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEBOOKMARK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.updateBookmark
   */
  private val UPDATEBOOKMARK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#updateBookmark", "androidx.appsearch.functions",
        true,
        "UPDATEBOOKMARK_DESCRIPTION_TEMPLATE",
        UPDATEBOOKMARK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#updateBookmark#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.Bookmark"
        )
      )

  /**
   * Key ('browser', 'deleteBookmarks', 1). Its parameter 'bookmarkIds' pairs code 8 with the first
   * boolean true and a null class name. The single 'bookmarkId' of showBookmark also uses code 8,
   * but with that boolean false.
   */
  private val DELETEBOOKMARKS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "deleteBookmarks",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.deleteBookmarks].
   */
  private val DELETEBOOKMARKS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "bookmarkIds", "androidx.appsearch.functions",
        "bookmarkIds",
        "DELETEBOOKMARKS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#deleteBookmarks#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEBOOKMARKS. The return type repeats the parameter's shape exactly (code 8, first
   * boolean true, second false, class null); only the '#RETURN_TYPE' suffix of its id differs.
   */
  private val DELETEBOOKMARKS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEBOOKMARKS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.deleteBookmarks
   */
  private val DELETEBOOKMARKS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#deleteBookmarks", "androidx.appsearch.functions",
        true,
        "DELETEBOOKMARKS_DESCRIPTION_TEMPLATE",
        DELETEBOOKMARKS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#deleteBookmarks#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('browser', 'findTabs', 1). Its parameter 'findTabsParams' uses code 3, both booleans
   * false and the class FindTabsParams.
   */
  private val FINDTABS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "findTabs",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.findTabs].
   */
  private val FINDTABS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findTabsParams", "androidx.appsearch.functions",
        "findTabsParams",
        "FINDTABS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#findTabs#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams"
        )
      )

  /**
   * List for FINDTABS. The return type is code 3 with the first boolean true and the class Tab
   * from the browser package.
   */
  private val FINDTABS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDTABS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.findTabs
   */
  private val FINDTABS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#findTabs", "androidx.appsearch.functions",
        true,
        "FINDTABS_DESCRIPTION_TEMPLATE",
        FINDTABS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#findTabs#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.browser.Tab"
        )
      )

  /**
   * Key ('browser', 'showTab', 1). Its parameter 'tabId' is code 8 with both booleans false and no
   * class name, the same shape as showBookmark's bookmarkId.
   */
  private val SHOWTAB_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "showTab",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.showTab].
   */
  private val SHOWTAB_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "tabId", "androidx.appsearch.functions",
        "tabId",
        "SHOWTAB_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#showTab#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWTAB. The return type below uses code 9 with a null class, as showSite and
   * showBookmark also do in the browser group.
   */
  private val SHOWTAB_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWTAB_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.showTab
   */
  private val SHOWTAB: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#showTab", "androidx.appsearch.functions",
        true,
        "SHOWTAB_DESCRIPTION_TEMPLATE",
        SHOWTAB_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#showTab#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('browser', 'closeTabs', 1), the last entry whose first string is 'browser'. Its parameter
   * 'tabIds' is code 8 with the first boolean true and no class.
   */
  private val CLOSETABS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "browser",
        "closeTabs",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.browser.closeTabs].
   */
  private val CLOSETABS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "tabIds", "androidx.appsearch.functions",
        "tabIds",
        "CLOSETABS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#closeTabs#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for CLOSETABS. Like deleteBookmarks, its return type copies the parameter type's code 8,
   * true, false and null, so input and output carry one shape.
   */
  private val CLOSETABS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CLOSETABS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.browser.closeTabs
   */
  private val CLOSETABS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.browser#closeTabs", "androidx.appsearch.functions",
        true,
        "CLOSETABS_DESCRIPTION_TEMPLATE",
        CLOSETABS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.browser#closeTabs#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('calendar', 'findEvents', 1), the first with 'calendar' as its first string. The id
   * strings below switch to the '...v1.calendar#' prefix to match. Its parameter
   * 'findEventsParams' is code 3 with both booleans false and the class FindEventsParams.
   */
  private val FINDEVENTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "findEvents",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.findEvents].
   */
  private val FINDEVENTS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findEventsParams", "androidx.appsearch.functions",
        "findEventsParams",
        "FINDEVENTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#findEvents#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams"
        )
      )

  /**
   * List for FINDEVENTS. The return type is code 3 with the first boolean true and the class
   * com.google.android.appfunctions.schema.common.v1.calendar.Event.
   */
  private val FINDEVENTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDEVENTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.findEvents
   */
  private val FINDEVENTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#findEvents", "androidx.appsearch.functions",
        true,
        "FINDEVENTS_DESCRIPTION_TEMPLATE",
        FINDEVENTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#findEvents#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.Event"
        )
      )

  /**
   * Key ('calendar', 'getEvents', 1). Its parameter 'eventIds' is code 8 with the first boolean
   * true and a null class. deleteEvents below declares a parameter of the same name and shape as a
   * separate object.
   */
  private val GETEVENTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "getEvents",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.getEvents].
   */
  private val GETEVENTS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "eventIds", "androidx.appsearch.functions",
        "eventIds",
        "GETEVENTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#getEvents#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETEVENTS. deleteEvents takes the same 'eventIds' shape, yet this entry returns code
   * 3 with the first boolean true and the class Event. The two therefore differ only in their
   * return type and their strings.
   */
  private val GETEVENTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETEVENTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.getEvents
   */
  private val GETEVENTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#getEvents", "androidx.appsearch.functions",
        true,
        "GETEVENTS_DESCRIPTION_TEMPLATE",
        GETEVENTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#getEvents#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.Event"
        )
      )

  /**
   * Key ('calendar', 'createEvent', 1). Its parameter 'createEventParams' is code 3, both booleans
   * false, class CreateEventParams.
   */
  private val CREATEEVENT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "createEvent",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.createEvent].
   */
  private val CREATEEVENT_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createEventParams", "androidx.appsearch.functions",
        "createEventParams",
        "CREATEEVENT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#createEvent#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams"
        )
      )

  /**
   * List for CREATEEVENT. The return is code 3 with the first boolean false and the class Event,
   * whereas findEvents and getEvents set that boolean to true for the same class.
   */
  private val CREATEEVENT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEEVENT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.createEvent
   */
  private val CREATEEVENT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#createEvent", "androidx.appsearch.functions",
        true,
        "CREATEEVENT_DESCRIPTION_TEMPLATE",
        CREATEEVENT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#createEvent#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.Event"
        )
      )

  /**
   * Key ('calendar', 'updateEvent', 1). Its parameter 'updateEventParams' is code 3 with the class
   * UpdateEventParams and both booleans false.
   */
  private val UPDATEEVENT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "updateEvent",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.updateEvent].
   */
  private val UPDATEEVENT_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateEventParams", "androidx.appsearch.functions",
        "updateEventParams",
        "UPDATEEVENT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#updateEvent#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams"
        )
      )

  /**
   * List for UPDATEEVENT. The return type below matches createEvent's: code 3, false, false,
   * Event.
   */
  private val UPDATEEVENT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEEVENT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.updateEvent
   */
  private val UPDATEEVENT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#updateEvent", "androidx.appsearch.functions",
        true,
        "UPDATEEVENT_DESCRIPTION_TEMPLATE",
        UPDATEEVENT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#updateEvent#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.calendar.Event"
        )
      )

  /**
   * Key ('calendar', 'deleteEvents', 1). The parameter below reuses the name 'eventIds' from
   * getEvents, but each is a separate object, so editing one leaves the other as it is. Both are
   * code 8 with the first boolean true and a null class.
   */
  private val DELETEEVENTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "deleteEvents",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.deleteEvents].
   */
  private val DELETEEVENTS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "eventIds", "androidx.appsearch.functions",
        "eventIds",
        "DELETEEVENTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#deleteEvents#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEEVENTS. The return type is code 8 with the first boolean true and class null,
   * mirroring the parameter rather than returning Event as getEvents does.
   */
  private val DELETEEVENTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEEVENTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.deleteEvents
   */
  private val DELETEEVENTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#deleteEvents", "androidx.appsearch.functions",
        true,
        "DELETEEVENTS_DESCRIPTION_TEMPLATE",
        DELETEEVENTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#deleteEvents#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('calendar', 'showEvent', 1). Its parameter 'eventId' is code 8 with both booleans false,
   * the single-value form of the 'eventIds' parameters above, which set the first boolean to true.
   */
  private val SHOWEVENT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "calendar",
        "showEvent",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.calendar.showEvent].
   */
  private val SHOWEVENT_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "eventId", "androidx.appsearch.functions",
        "eventId",
        "SHOWEVENT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#showEvent#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWEVENT. The return type below is code 9 with a null class, the last calendar entry
   * in declaration and map order.
   */
  private val SHOWEVENT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWEVENT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.calendar.showEvent
   */
  private val SHOWEVENT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.calendar#showEvent", "androidx.appsearch.functions",
        true,
        "SHOWEVENT_DESCRIPTION_TEMPLATE",
        SHOWEVENT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.calendar#showEvent#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('camera', 'scanDocument', 1), first of the camera group. Its parameter
   * 'scanDocumentParams' is code 3 with both booleans false and the class ScanDocumentParams from
   * the camera package.
   */
  private val SCANDOCUMENT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "camera",
        "scanDocument",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.camera.scanDocument].
   */
  private val SCANDOCUMENT_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "scanDocumentParams", "androidx.appsearch.functions",
        "scanDocumentParams",
        "SCANDOCUMENT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.camera#scanDocument#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams"
        )
      )

  /**
   * List for SCANDOCUMENT. Its parameter is class-typed, but the return type is code 9 with no
   * class name.
   */
  private val SCANDOCUMENT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SCANDOCUMENT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.camera.scanDocument
   */
  private val SCANDOCUMENT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.camera#scanDocument", "androidx.appsearch.functions",
        true,
        "SCANDOCUMENT_DESCRIPTION_TEMPLATE",
        SCANDOCUMENT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.camera#scanDocument#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('camera', 'takePhoto', 1). Its parameter 'takePhotoParams' is code 3, both booleans
   * false, class TakePhotoParams.
   */
  private val TAKEPHOTO_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "camera",
        "takePhoto",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.camera.takePhoto].
   */
  private val TAKEPHOTO_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "takePhotoParams", "androidx.appsearch.functions",
        "takePhotoParams",
        "TAKEPHOTO_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.camera#takePhoto#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams"
        )
      )

  /**
   * List for TAKEPHOTO. It has the same return shape as scanDocument, code 9 and a null class, so
   * both camera entries differ only in parameter class and strings.
   */
  private val TAKEPHOTO_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        TAKEPHOTO_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.camera.takePhoto
   */
  private val TAKEPHOTO: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.camera#takePhoto", "androidx.appsearch.functions",
        true,
        "TAKEPHOTO_DESCRIPTION_TEMPLATE",
        TAKEPHOTO_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.camera#takePhoto#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'createAlarm', 1), first of the clock group. Its parameter 'createAlarmParams'
   * is code 3, both booleans false, class CreateAlarmParams.
   */
  private val CREATEALARM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "createAlarm",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.createAlarm].
   */
  private val CREATEALARM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createAlarmParams", "androidx.appsearch.functions",
        "createAlarmParams",
        "CREATEALARM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createAlarm#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"
        )
      )

  /**
   * List for CREATEALARM. The return type below is code 3 with the first boolean false and the
   * class Alarm.
   */
  private val CREATEALARM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEALARM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.createAlarm
   */
  private val CREATEALARM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#createAlarm", "androidx.appsearch.functions",
        true,
        "CREATEALARM_DESCRIPTION_TEMPLATE",
        CREATEALARM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createAlarm#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
        )
      )

  /**
   * Key ('clock', 'createAlarms', 1), which differs from createAlarm's key only by the trailing
   * 's'. Its parameter 'createAlarmParamsList' reuses the class CreateAlarmParams but sets the
   * first boolean true. That flag is the only difference in type shape from createAlarm's
   * parameter.
   */
  private val CREATEALARMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "createAlarms",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.createAlarms].
   */
  private val CREATEALARMS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createAlarmParamsList", "androidx.appsearch.functions",
        "createAlarmParamsList",
        "CREATEALARMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createAlarms#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"
        )
      )

  /**
   * List for CREATEALARMS. The return type is code 3, first boolean true, class Alarm. So
   * createAlarm and createAlarms differ on both the parameter and the return side by that one
   * flag.
   */
  private val CREATEALARMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEALARMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.createAlarms
   */
  private val CREATEALARMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#createAlarms", "androidx.appsearch.functions",
        true,
        "CREATEALARMS_DESCRIPTION_TEMPLATE",
        CREATEALARMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createAlarms#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
        )
      )

  /**
   * Key ('clock', 'findAlarms', 1). Its parameter 'findAlarmsParams' is code 3 with both booleans
   * false and the class FindAlarmsParams.
   */
  private val FINDALARMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "findAlarms",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.findAlarms].
   */
  private val FINDALARMS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findAlarmsParams", "androidx.appsearch.functions",
        "findAlarmsParams",
        "FINDALARMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#findAlarms#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams"
        )
      )

  /**
   * List for FINDALARMS. The return type is code 3 with the first boolean true and the class
   * Alarm.
   */
  private val FINDALARMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDALARMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.findAlarms
   */
  private val FINDALARMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#findAlarms", "androidx.appsearch.functions",
        true,
        "FINDALARMS_DESCRIPTION_TEMPLATE",
        FINDALARMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#findAlarms#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
        )
      )

  /**
   * Key ('clock', 'getAlarms', 1). Its parameter 'alarmIds' is code 8, first boolean true, no
   * class. deleteAlarms below takes a parameter of the same name and shape.
   */
  private val GETALARMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "getAlarms",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.getAlarms].
   */
  private val GETALARMS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "alarmIds", "androidx.appsearch.functions",
        "alarmIds",
        "GETALARMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#getAlarms#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETALARMS. The return is code 3, first boolean true, class Alarm, the same as
   * findAlarms even though the two take differently shaped parameters.
   */
  private val GETALARMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETALARMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.getAlarms
   */
  private val GETALARMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#getAlarms", "androidx.appsearch.functions",
        true,
        "GETALARMS_DESCRIPTION_TEMPLATE",
        GETALARMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#getAlarms#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
        )
      )

  /**
   * Key ('clock', 'updateAlarm', 1). Its parameter 'updateAlarmParams' is code 3 with the class
   * UpdateAlarmParams.
   */
  private val UPDATEALARM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "updateAlarm",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.updateAlarm].
   */
  private val UPDATEALARM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateAlarmParams", "androidx.appsearch.functions",
        "updateAlarmParams",
        "UPDATEALARM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#updateAlarm#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams"
        )
      )

  /**
   * List for UPDATEALARM. The return type below is code 3, false, false, Alarm, the same as
   * createAlarm's.
   */
  private val UPDATEALARM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEALARM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.updateAlarm
   */
  private val UPDATEALARM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#updateAlarm", "androidx.appsearch.functions",
        true,
        "UPDATEALARM_DESCRIPTION_TEMPLATE",
        UPDATEALARM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#updateAlarm#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Alarm"
        )
      )

  /**
   * Key ('clock', 'deleteAlarms', 1). Its parameter 'alarmIds' is code 8 with the first boolean
   * true and a null class, built separately from getAlarms' parameter of the same name.
   */
  private val DELETEALARMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "deleteAlarms",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.deleteAlarms].
   */
  private val DELETEALARMS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "alarmIds", "androidx.appsearch.functions",
        "alarmIds",
        "DELETEALARMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#deleteAlarms#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEALARMS. The return mirrors the parameter: code 8, true, false, null.
   */
  private val DELETEALARMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEALARMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.deleteAlarms
   */
  private val DELETEALARMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#deleteAlarms", "androidx.appsearch.functions",
        true,
        "DELETEALARMS_DESCRIPTION_TEMPLATE",
        DELETEALARMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#deleteAlarms#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'showAlarm', 1). Its parameter 'alarmId' is code 8 with both booleans false and
   * no class.
   */
  private val SHOWALARM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "showAlarm",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.showAlarm].
   */
  private val SHOWALARM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "alarmId", "androidx.appsearch.functions",
        "alarmId",
        "SHOWALARM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#showAlarm#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWALARM. The return type is code 9 with a null class.
   */
  private val SHOWALARM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWALARM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.showAlarm
   */
  private val SHOWALARM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#showAlarm", "androidx.appsearch.functions",
        true,
        "SHOWALARM_DESCRIPTION_TEMPLATE",
        SHOWALARM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#showAlarm#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'createTimer', 1). Its parameter 'createTimerParams' is code 3, both booleans
   * false, class CreateTimerParams.
   */
  private val CREATETIMER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "createTimer",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.createTimer].
   */
  private val CREATETIMER_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createTimerParams", "androidx.appsearch.functions",
        "createTimerParams",
        "CREATETIMER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createTimer#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"
        )
      )

  /**
   * List for CREATETIMER. The return type is code 3 with the first boolean false and the class
   * Timer.
   */
  private val CREATETIMER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATETIMER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.createTimer
   */
  private val CREATETIMER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#createTimer", "androidx.appsearch.functions",
        true,
        "CREATETIMER_DESCRIPTION_TEMPLATE",
        CREATETIMER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createTimer#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Timer"
        )
      )

  /**
   * Key ('clock', 'createTimers', 1). Like createAlarms, its parameter 'createTimerParamsList'
   * keeps the single-item class CreateTimerParams and sets the first boolean true.
   */
  private val CREATETIMERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "createTimers",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.createTimers].
   */
  private val CREATETIMERS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createTimerParamsList", "androidx.appsearch.functions",
        "createTimerParamsList",
        "CREATETIMERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createTimers#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"
        )
      )

  /**
   * List for CREATETIMERS. The return type is code 3, first boolean true, class Timer, the plural
   * counterpart of createTimer's single Timer.
   */
  private val CREATETIMERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATETIMERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.createTimers
   */
  private val CREATETIMERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#createTimers", "androidx.appsearch.functions",
        true,
        "CREATETIMERS_DESCRIPTION_TEMPLATE",
        CREATETIMERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#createTimers#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Timer"
        )
      )

  /**
   * Key ('clock', 'findTimers', 1). Its parameter 'findTimersParams' is code 3 with the class
   * FindTimersParams.
   */
  private val FINDTIMERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "findTimers",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.findTimers].
   */
  private val FINDTIMERS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findTimersParams", "androidx.appsearch.functions",
        "findTimersParams",
        "FINDTIMERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#findTimers#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams"
        )
      )

  /**
   * List for FINDTIMERS. The return type is code 3, true, false, Timer.
   */
  private val FINDTIMERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDTIMERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.findTimers
   */
  private val FINDTIMERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#findTimers", "androidx.appsearch.functions",
        true,
        "FINDTIMERS_DESCRIPTION_TEMPLATE",
        FINDTIMERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#findTimers#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Timer"
        )
      )

  /**
   * Key ('clock', 'getTimers', 1). Its parameter 'timerIds' is code 8 with the first boolean true
   * and a null class.
   */
  private val GETTIMERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "getTimers",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.getTimers].
   */
  private val GETTIMERS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "timerIds", "androidx.appsearch.functions",
        "timerIds",
        "GETTIMERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#getTimers#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETTIMERS. The return type is code 3 with the first boolean true and the class Timer,
   * the same as findTimers.
   */
  private val GETTIMERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETTIMERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.getTimers
   */
  private val GETTIMERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#getTimers", "androidx.appsearch.functions",
        true,
        "GETTIMERS_DESCRIPTION_TEMPLATE",
        GETTIMERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#getTimers#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Timer"
        )
      )

  /**
   * Key ('clock', 'updateTimer', 1). Its parameter 'updateTimerParams' is code 3 with the class
   * UpdateTimerParams.
   */
  private val UPDATETIMER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "updateTimer",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.updateTimer].
   */
  private val UPDATETIMER_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateTimerParams", "androidx.appsearch.functions",
        "updateTimerParams",
        "UPDATETIMER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#updateTimer#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams"
        )
      )

  /**
   * List for UPDATETIMER. The return type is code 3, false, false, Timer.
   */
  private val UPDATETIMER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATETIMER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.updateTimer
   */
  private val UPDATETIMER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#updateTimer", "androidx.appsearch.functions",
        true,
        "UPDATETIMER_DESCRIPTION_TEMPLATE",
        UPDATETIMER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#updateTimer#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.clock.Timer"
        )
      )

  /**
   * Key ('clock', 'deleteTimers', 1). Its parameter 'timerIds' is code 8 with the first boolean
   * true, built separately from getTimers' parameter of the same name.
   */
  private val DELETETIMERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "deleteTimers",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.deleteTimers].
   */
  private val DELETETIMERS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "timerIds", "androidx.appsearch.functions",
        "timerIds",
        "DELETETIMERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#deleteTimers#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETETIMERS. The return type is code 8, true, false, null, copying the parameter's
   * shape.
   */
  private val DELETETIMERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETETIMERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.deleteTimers
   */
  private val DELETETIMERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#deleteTimers", "androidx.appsearch.functions",
        true,
        "DELETETIMERS_DESCRIPTION_TEMPLATE",
        DELETETIMERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#deleteTimers#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'showTimer', 1). Its parameter 'timerId' is code 8 with both booleans false.
   */
  private val SHOWTIMER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "showTimer",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.clock.showTimer].
   */
  private val SHOWTIMER_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "timerId", "androidx.appsearch.functions",
        "timerId",
        "SHOWTIMER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#showTimer#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWTIMER. The return type is code 9 with a null class.
   */
  private val SHOWTIMER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWTIMER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.showTimer
   */
  private val SHOWTIMER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#showTimer", "androidx.appsearch.functions",
        true,
        "SHOWTIMER_DESCRIPTION_TEMPLATE",
        SHOWTIMER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#showTimer#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'startStopwatch', 1). No parameter object follows: this is the first entry with
   * zero parameters, so its metadata receives an empty list instead of a one-element one.
   */
  private val STARTSTOPWATCH_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "startStopwatch",
        1
      )

  /**
   * emptyList() yields a read-only list of size 0, so AppFunctionMetadata receives no parameters.
   * The return type below is code 0 with both booleans false and a null class.
   */
  private val STARTSTOPWATCH_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.startStopwatch
   */
  private val STARTSTOPWATCH: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#startStopwatch", "androidx.appsearch.functions",
        true,
        "STARTSTOPWATCH_DESCRIPTION_TEMPLATE",
        STARTSTOPWATCH_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#startStopwatch#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'stopStopwatch', 1). Like startStopwatch, it declares no parameter object.
   */
  private val STOPSTOPWATCH_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "stopStopwatch",
        1
      )

  /**
   * Empty parameter list for STOPSTOPWATCH. The return type is code 0, false, false, null, the
   * same shape as startStopwatch's.
   */
  private val STOPSTOPWATCH_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.stopStopwatch
   */
  private val STOPSTOPWATCH: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#stopStopwatch", "androidx.appsearch.functions",
        true,
        "STOPSTOPWATCH_DESCRIPTION_TEMPLATE",
        STOPSTOPWATCH_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#stopStopwatch#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'resetStopwatch', 1), another entry with no parameters.
   */
  private val RESETSTOPWATCH_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "resetStopwatch",
        1
      )

  /**
   * Empty list for RESETSTOPWATCH. The return type is code 0 with a null class.
   */
  private val RESETSTOPWATCH_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.resetStopwatch
   */
  private val RESETSTOPWATCH: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#resetStopwatch", "androidx.appsearch.functions",
        true,
        "RESETSTOPWATCH_DESCRIPTION_TEMPLATE",
        RESETSTOPWATCH_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#resetStopwatch#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('clock', 'showStopwatch', 1), the last clock entry and also without parameters.
   */
  private val SHOWSTOPWATCH_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "clock",
        "showStopwatch",
        1
      )

  /**
   * Empty list for SHOWSTOPWATCH. The other three stopwatch entries return code 0, but this one
   * returns code 9, the code the show entries with parameters also use.
   */
  private val SHOWSTOPWATCH_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.clock.showStopwatch
   */
  private val SHOWSTOPWATCH: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.clock#showStopwatch", "androidx.appsearch.functions",
        true,
        "SHOWSTOPWATCH_DESCRIPTION_TEMPLATE",
        SHOWSTOPWATCH_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.clock#showStopwatch#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('email', 'findEmails', 1), first of the email group. Its parameter 'findEmailsParams' is
   * code 3 with the class FindEmailsParams.
   */
  private val FINDEMAILS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "findEmails",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.findEmails].
   */
  private val FINDEMAILS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findEmailsParams", "androidx.appsearch.functions",
        "findEmailsParams",
        "FINDEMAILS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#findEmails#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams"
        )
      )

  /**
   * List for FINDEMAILS. The return type is code 3 with the first boolean true and the class
   * Email.
   */
  private val FINDEMAILS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDEMAILS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.findEmails
   */
  private val FINDEMAILS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#findEmails", "androidx.appsearch.functions",
        true,
        "FINDEMAILS_DESCRIPTION_TEMPLATE",
        FINDEMAILS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#findEmails#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.Email"
        )
      )

  /**
   * Key ('email', 'createEmailDraft', 1). Its parameter 'createEmailDraftParams' is code 3 with
   * the class CreateEmailDraftParams.
   */
  private val CREATEEMAILDRAFT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "createEmailDraft",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.createEmailDraft].
   */
  private val CREATEEMAILDRAFT_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createEmailDraftParams", "androidx.appsearch.functions",
        "createEmailDraftParams",
        "CREATEEMAILDRAFT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#createEmailDraft#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams"
        )
      )

  /**
   * List for CREATEEMAILDRAFT. The return type is code 3 with the first boolean false and the
   * class Email.
   */
  private val CREATEEMAILDRAFT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEEMAILDRAFT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.createEmailDraft
   */
  private val CREATEEMAILDRAFT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#createEmailDraft", "androidx.appsearch.functions",
        true,
        "CREATEEMAILDRAFT_DESCRIPTION_TEMPLATE",
        CREATEEMAILDRAFT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#createEmailDraft#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.Email"
        )
      )

  /**
   * Key ('email', 'sendEmail', 1). Its parameter 'sendEmailParams' is code 3 with the class
   * SendEmailParams.
   */
  private val SENDEMAIL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "sendEmail",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.sendEmail].
   */
  private val SENDEMAIL_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "sendEmailParams", "androidx.appsearch.functions",
        "sendEmailParams",
        "SENDEMAIL_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#sendEmail#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.SendEmailParams"
        )
      )

  /**
   * List for SENDEMAIL. It returns the same Email type shape as createEmailDraft (code 3, false,
   * false).
   */
  private val SENDEMAIL_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SENDEMAIL_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.sendEmail
   */
  private val SENDEMAIL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#sendEmail", "androidx.appsearch.functions",
        true,
        "SENDEMAIL_DESCRIPTION_TEMPLATE",
        SENDEMAIL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#sendEmail#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.Email"
        )
      )

  /**
   * Key ('email', 'deleteEmails', 1). Its parameter 'emailIds' is code 8 with the first boolean
   * true and a null class.
   */
  private val DELETEEMAILS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "deleteEmails",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.deleteEmails].
   */
  private val DELETEEMAILS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "emailIds", "androidx.appsearch.functions",
        "emailIds",
        "DELETEEMAILS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#deleteEmails#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEEMAILS. The return type is code 8, true, false, null.
   */
  private val DELETEEMAILS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEEMAILS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.deleteEmails
   */
  private val DELETEEMAILS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#deleteEmails", "androidx.appsearch.functions",
        true,
        "DELETEEMAILS_DESCRIPTION_TEMPLATE",
        DELETEEMAILS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#deleteEmails#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('email', 'updateEmail', 1). Its parameter 'updateEmailParams' is code 3 with the class
   * UpdateEmailParams.
   */
  private val UPDATEEMAIL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "updateEmail",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.updateEmail].
   */
  private val UPDATEEMAIL_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateEmailParams", "androidx.appsearch.functions",
        "updateEmailParams",
        "UPDATEEMAIL_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#updateEmail#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams"
        )
      )

  /**
   * List for UPDATEEMAIL. The return type is code 3 for a single Email, with the first boolean
   * false.
   */
  private val UPDATEEMAIL_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEEMAIL_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.updateEmail
   */
  private val UPDATEEMAIL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#updateEmail", "androidx.appsearch.functions",
        true,
        "UPDATEEMAIL_DESCRIPTION_TEMPLATE",
        UPDATEEMAIL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#updateEmail#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.Email"
        )
      )

  /**
   * Key ('email', 'showEmail', 1). Its parameter 'emailId' is code 8 with both booleans false.
   */
  private val SHOWEMAIL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "showEmail",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.showEmail].
   */
  private val SHOWEMAIL_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "emailId", "androidx.appsearch.functions",
        "emailId",
        "SHOWEMAIL_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#showEmail#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWEMAIL. The return type is code 9 with a null class.
   */
  private val SHOWEMAIL_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWEMAIL_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.showEmail
   */
  private val SHOWEMAIL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#showEmail", "androidx.appsearch.functions",
        true,
        "SHOWEMAIL_DESCRIPTION_TEMPLATE",
        SHOWEMAIL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#showEmail#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('email', 'findAccounts', 1). Its parameter 'findAccountsParams' is code 3 with the class
   * FindAccountsParams.
   */
  private val FINDACCOUNTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "email",
        "findAccounts",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.email.findAccounts].
   */
  private val FINDACCOUNTS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findAccountsParams", "androidx.appsearch.functions",
        "findAccountsParams",
        "FINDACCOUNTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#findAccounts#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams"
        )
      )

  /**
   * List for FINDACCOUNTS. The return type is code 3, first boolean true, class Account. It is the
   * only email entry whose return names a class other than Email.
   */
  private val FINDACCOUNTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDACCOUNTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.email.findAccounts
   */
  private val FINDACCOUNTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.email#findAccounts", "androidx.appsearch.functions",
        true,
        "FINDACCOUNTS_DESCRIPTION_TEMPLATE",
        FINDACCOUNTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.email#findAccounts#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.email.Account"
        )
      )

  /**
   * Key ('files', 'findFiles', 1), first of the files group. Its parameter 'findFilesParams' is
   * code 3 with the class FindFilesParams.
   */
  private val FINDFILES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "files",
        "findFiles",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.files.findFiles].
   */
  private val FINDFILES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findFilesParams", "androidx.appsearch.functions",
        "findFilesParams",
        "FINDFILES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#findFiles#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.files.FindFilesParams"
        )
      )

  /**
   * List for FINDFILES. The return type is code 3 with the first boolean true and the class File.
   */
  private val FINDFILES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDFILES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.files.findFiles
   */
  private val FINDFILES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.files#findFiles", "androidx.appsearch.functions",
        true,
        "FINDFILES_DESCRIPTION_TEMPLATE",
        FINDFILES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#findFiles#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.files.File"
        )
      )

  /**
   * Key ('files', 'showFile', 1). Its parameter 'fileId' is code 8 with both booleans false.
   */
  private val SHOWFILE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "files",
        "showFile",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.files.showFile].
   */
  private val SHOWFILE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "fileId", "androidx.appsearch.functions",
        "fileId",
        "SHOWFILE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#showFile#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWFILE. The return type is code 9 with a null class.
   */
  private val SHOWFILE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWFILE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.files.showFile
   */
  private val SHOWFILE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.files#showFile", "androidx.appsearch.functions",
        true,
        "SHOWFILE_DESCRIPTION_TEMPLATE",
        SHOWFILE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#showFile#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('files', 'getFileContentUris', 1). Its parameter 'fileIds' is code 8 with the first
   * boolean true and a null class.
   */
  private val GETFILECONTENTURIS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "files",
        "getFileContentUris",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.files.getFileContentUris].
   */
  private val GETFILECONTENTURIS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "fileIds", "androidx.appsearch.functions",
        "fileIds",
        "GETFILECONTENTURIS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#getFileContentUris#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETFILECONTENTURIS. The return type is code 3, first boolean true, class types.Uri,
   * the same return type getHistories declares, taken from the shared types package.
   */
  private val GETFILECONTENTURIS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETFILECONTENTURIS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.files.getFileContentUris
   */
  private val GETFILECONTENTURIS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.files#getFileContentUris", "androidx.appsearch.functions",
        true,
        "GETFILECONTENTURIS_DESCRIPTION_TEMPLATE",
        GETFILECONTENTURIS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.files#getFileContentUris#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.types.Uri"
        )
      )

  /**
   * Key ('messages', 'sendMessage', 1), first of the messages group. Its parameter
   * 'sendMessageParams' is code 3 with the class SendMessageParams.
   */
  private val SENDMESSAGE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "sendMessage",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.sendMessage].
   */
  private val SENDMESSAGE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "sendMessageParams", "androidx.appsearch.functions",
        "sendMessageParams",
        "SENDMESSAGE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#sendMessage#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams"
        )
      )

  /**
   * List for SENDMESSAGE. The return type is code 3 with the first boolean false and the class
   * Message.
   */
  private val SENDMESSAGE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SENDMESSAGE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.sendMessage
   */
  private val SENDMESSAGE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#sendMessage", "androidx.appsearch.functions",
        true,
        "SENDMESSAGE_DESCRIPTION_TEMPLATE",
        SENDMESSAGE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#sendMessage#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.Message"
        )
      )

  /**
   * Key ('messages', 'createAndShowMessageDraft', 1). Its parameter is named
   * 'createAndShowMessageDraftParams', but its class is SendMessageParams, the class sendMessage
   * uses. Only the name and the type id differ.
   */
  private val CREATEANDSHOWMESSAGEDRAFT_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "createAndShowMessageDraft",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.createAndShowMessageDraft].
   */
  private val CREATEANDSHOWMESSAGEDRAFT_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createAndShowMessageDraftParams", "androidx.appsearch.functions",
        "createAndShowMessageDraftParams",
        "CREATEANDSHOWMESSAGEDRAFT_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#createAndShowMessageDraft#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams"
        )
      )

  /**
   * List for CREATEANDSHOWMESSAGEDRAFT. It takes sendMessage's parameter class, but it returns
   * code 9 with a null class instead of Message.
   */
  private val CREATEANDSHOWMESSAGEDRAFT_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEANDSHOWMESSAGEDRAFT_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.createAndShowMessageDraft
   */
  private val CREATEANDSHOWMESSAGEDRAFT: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#createAndShowMessageDraft", "androidx.appsearch.functions",
        true,
        "CREATEANDSHOWMESSAGEDRAFT_DESCRIPTION_TEMPLATE",
        CREATEANDSHOWMESSAGEDRAFT_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#createAndShowMessageDraft#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('messages', 'findMessages', 1). Its parameter 'findMessagesParams' is code 3 with the
   * class FindMessagesParams.
   */
  private val FINDMESSAGES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "findMessages",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.findMessages].
   */
  private val FINDMESSAGES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findMessagesParams", "androidx.appsearch.functions",
        "findMessagesParams",
        "FINDMESSAGES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#findMessages#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams"
        )
      )

  /**
   * List for FINDMESSAGES. The return type is code 3 with the first boolean true and the class
   * Message.
   */
  private val FINDMESSAGES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDMESSAGES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.findMessages
   */
  private val FINDMESSAGES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#findMessages", "androidx.appsearch.functions",
        true,
        "FINDMESSAGES_DESCRIPTION_TEMPLATE",
        FINDMESSAGES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#findMessages#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.Message"
        )
      )

  /**
   * Key ('messages', 'replyMessage', 1). Its parameter 'replyMessageParams' is code 3 with the
   * class ReplyMessageParams.
   */
  private val REPLYMESSAGE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "replyMessage",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.replyMessage].
   */
  private val REPLYMESSAGE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "replyMessageParams", "androidx.appsearch.functions",
        "replyMessageParams",
        "REPLYMESSAGE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#replyMessage#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams"
        )
      )

  /**
   * List for REPLYMESSAGE. The return type is a single Message (code 3, false, false).
   */
  private val REPLYMESSAGE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        REPLYMESSAGE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.replyMessage
   */
  private val REPLYMESSAGE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#replyMessage", "androidx.appsearch.functions",
        true,
        "REPLYMESSAGE_DESCRIPTION_TEMPLATE",
        REPLYMESSAGE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#replyMessage#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.Message"
        )
      )

  /**
   * Key ('messages', 'deleteMessages', 1). Its parameter 'messageIds' is code 8 with the first
   * boolean true and a null class.
   */
  private val DELETEMESSAGES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "deleteMessages",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.deleteMessages].
   */
  private val DELETEMESSAGES_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "messageIds", "androidx.appsearch.functions",
        "messageIds",
        "DELETEMESSAGES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#deleteMessages#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEMESSAGES. The return type is code 8, true, false, null.
   */
  private val DELETEMESSAGES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEMESSAGES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.deleteMessages
   */
  private val DELETEMESSAGES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#deleteMessages", "androidx.appsearch.functions",
        true,
        "DELETEMESSAGES_DESCRIPTION_TEMPLATE",
        DELETEMESSAGES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#deleteMessages#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('messages', 'forwardMessage', 1). Its parameter 'forwardMessageParams' is code 3 with the
   * class ForwardMessageParams.
   */
  private val FORWARDMESSAGE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "forwardMessage",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.forwardMessage].
   */
  private val FORWARDMESSAGE_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "forwardMessageParams", "androidx.appsearch.functions",
        "forwardMessageParams",
        "FORWARDMESSAGE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#forwardMessage#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams"
        )
      )

  /**
   * List for FORWARDMESSAGE. The return type is code 3 for a single Message, as with sendMessage
   * and replyMessage.
   */
  private val FORWARDMESSAGE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FORWARDMESSAGE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.forwardMessage
   */
  private val FORWARDMESSAGE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#forwardMessage", "androidx.appsearch.functions",
        true,
        "FORWARDMESSAGE_DESCRIPTION_TEMPLATE",
        FORWARDMESSAGE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#forwardMessage#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.messages.Message"
        )
      )

  /**
   * Key ('messages', 'showMessage', 1). Its parameter 'messageId' is code 8 with both booleans
   * false.
   */
  private val SHOWMESSAGE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "messages",
        "showMessage",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.messages.showMessage].
   */
  private val SHOWMESSAGE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "messageId", "androidx.appsearch.functions",
        "messageId",
        "SHOWMESSAGE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#showMessage#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWMESSAGE. The return type is code 9 with a null class.
   */
  private val SHOWMESSAGE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWMESSAGE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.messages.showMessage
   */
  private val SHOWMESSAGE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.messages#showMessage", "androidx.appsearch.functions",
        true,
        "SHOWMESSAGE_DESCRIPTION_TEMPLATE",
        SHOWMESSAGE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.messages#showMessage#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('music', 'findMusicItems', 1), first of the music group. Its parameter
   * 'findMusicItemsParams' is code 3 with the class FindMusicItemsParams.
   */
  private val FINDMUSICITEMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "findMusicItems",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.findMusicItems].
   */
  private val FINDMUSICITEMS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findMusicItemsParams", "androidx.appsearch.functions",
        "findMusicItemsParams",
        "FINDMUSICITEMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#findMusicItems#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams"
        )
      )

  /**
   * List for FINDMUSICITEMS. The return type is code 3 with the first boolean true and the class
   * MusicItem.
   */
  private val FINDMUSICITEMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDMUSICITEMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.findMusicItems
   */
  private val FINDMUSICITEMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#findMusicItems", "androidx.appsearch.functions",
        true,
        "FINDMUSICITEMS_DESCRIPTION_TEMPLATE",
        FINDMUSICITEMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#findMusicItems#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.MusicItem"
        )
      )

  /**
   * Key ('music', 'createPersonalPlaylist', 1). Its parameter 'createPersonalPlaylistParams' is
   * code 3 with the class CreatePersonalPlaylistParams.
   */
  private val CREATEPERSONALPLAYLIST_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "createPersonalPlaylist",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.createPersonalPlaylist].
   */
  private val CREATEPERSONALPLAYLIST_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createPersonalPlaylistParams", "androidx.appsearch.functions",
        "createPersonalPlaylistParams",
        "CREATEPERSONALPLAYLIST_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#createPersonalPlaylist#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams"
        )
      )

  /**
   * List for CREATEPERSONALPLAYLIST. The return type is code 3 with the first boolean false and
   * the class MusicItem, the class findMusicItems returns.
   */
  private val CREATEPERSONALPLAYLIST_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEPERSONALPLAYLIST_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.createPersonalPlaylist
   */
  private val CREATEPERSONALPLAYLIST: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#createPersonalPlaylist", "androidx.appsearch.functions",
        true,
        "CREATEPERSONALPLAYLIST_DESCRIPTION_TEMPLATE",
        CREATEPERSONALPLAYLIST_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#createPersonalPlaylist#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.MusicItem"
        )
      )

  /**
   * Key ('music', 'updatePersonalPlaylist', 1). Its parameter 'updatePersonalPlaylistParams' is
   * code 3 with the class UpdatePersonalPlaylistParams.
   */
  private val UPDATEPERSONALPLAYLIST_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "updatePersonalPlaylist",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.updatePersonalPlaylist].
   */
  private val UPDATEPERSONALPLAYLIST_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "updatePersonalPlaylistParams", "androidx.appsearch.functions",
        "updatePersonalPlaylistParams",
        "UPDATEPERSONALPLAYLIST_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#updatePersonalPlaylist#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams"
        )
      )

  /**
   * List for UPDATEPERSONALPLAYLIST. The return type is code 3 for a single MusicItem.
   */
  private val UPDATEPERSONALPLAYLIST_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEPERSONALPLAYLIST_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.updatePersonalPlaylist
   */
  private val UPDATEPERSONALPLAYLIST: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#updatePersonalPlaylist", "androidx.appsearch.functions",
        true,
        "UPDATEPERSONALPLAYLIST_DESCRIPTION_TEMPLATE",
        UPDATEPERSONALPLAYLIST_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#updatePersonalPlaylist#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.music.MusicItem"
        )
      )

  /**
   * Key ('music', 'deletePersonalPlaylists', 1). Its parameter 'playlistIds' is code 8 with the
   * first boolean true and a null class.
   */
  private val DELETEPERSONALPLAYLISTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "deletePersonalPlaylists",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.deletePersonalPlaylists].
   */
  private val DELETEPERSONALPLAYLISTS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "playlistIds", "androidx.appsearch.functions",
        "playlistIds",
        "DELETEPERSONALPLAYLISTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#deletePersonalPlaylists#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEPERSONALPLAYLISTS. The return type below is code 0 with both booleans false,
   * not the code 8 with first boolean true returned by deleteBookmarks, deleteEvents and the other
   * delete entries. Code that treats all delete entries as sharing one return shape must allow for
   * this one.
   */
  private val DELETEPERSONALPLAYLISTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEPERSONALPLAYLISTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.deletePersonalPlaylists
   */
  private val DELETEPERSONALPLAYLISTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#deletePersonalPlaylists", "androidx.appsearch.functions",
        true,
        "DELETEPERSONALPLAYLISTS_DESCRIPTION_TEMPLATE",
        DELETEPERSONALPLAYLISTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#deletePersonalPlaylists#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('music', 'playMusicItem', 1). Its parameter 'musicItemId' is code 8 with both booleans
   * false.
   */
  private val PLAYMUSICITEM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "playMusicItem",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.playMusicItem].
   */
  private val PLAYMUSICITEM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "musicItemId", "androidx.appsearch.functions",
        "musicItemId",
        "PLAYMUSICITEM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#playMusicItem#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for PLAYMUSICITEM. The return type is code 0 with a null class.
   */
  private val PLAYMUSICITEM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        PLAYMUSICITEM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.playMusicItem
   */
  private val PLAYMUSICITEM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#playMusicItem", "androidx.appsearch.functions",
        true,
        "PLAYMUSICITEM_DESCRIPTION_TEMPLATE",
        PLAYMUSICITEM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#playMusicItem#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('music', 'showPersonalPlaylist', 1). Its parameter 'playlistId' is code 8 with both
   * booleans false.
   */
  private val SHOWPERSONALPLAYLIST_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "showPersonalPlaylist",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.showPersonalPlaylist].
   */
  private val SHOWPERSONALPLAYLIST_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "playlistId", "androidx.appsearch.functions",
        "playlistId",
        "SHOWPERSONALPLAYLIST_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#showPersonalPlaylist#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWPERSONALPLAYLIST. The return type is code 9 with a null class.
   */
  private val SHOWPERSONALPLAYLIST_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWPERSONALPLAYLIST_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.showPersonalPlaylist
   */
  private val SHOWPERSONALPLAYLIST: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#showPersonalPlaylist", "androidx.appsearch.functions",
        true,
        "SHOWPERSONALPLAYLIST_DESCRIPTION_TEMPLATE",
        SHOWPERSONALPLAYLIST_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#showPersonalPlaylist#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('music', 'playPersonalPlaylist', 1). Its parameter is named 'playlistId' like
   * showPersonalPlaylist's, but it is built as its own object with its own type id.
   */
  private val PLAYPERSONALPLAYLIST_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "playPersonalPlaylist",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.music.playPersonalPlaylist].
   */
  private val PLAYPERSONALPLAYLIST_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "playlistId", "androidx.appsearch.functions",
        "playlistId",
        "PLAYPERSONALPLAYLIST_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#playPersonalPlaylist#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for PLAYPERSONALPLAYLIST. It returns code 0, while showPersonalPlaylist, which takes an
   * equally shaped parameter, returns code 9.
   */
  private val PLAYPERSONALPLAYLIST_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        PLAYPERSONALPLAYLIST_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.playPersonalPlaylist
   */
  private val PLAYPERSONALPLAYLIST: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#playPersonalPlaylist", "androidx.appsearch.functions",
        true,
        "PLAYPERSONALPLAYLIST_DESCRIPTION_TEMPLATE",
        PLAYPERSONALPLAYLIST_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#playPersonalPlaylist#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('music', 'stopMusic', 1), an entry with no parameters.
   */
  private val STOPMUSIC_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "music",
        "stopMusic",
        1
      )

  /**
   * Empty list for STOPMUSIC. The return type is code 0 with a null class, matching the stopwatch
   * start, stop and reset entries.
   */
  private val STOPMUSIC_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.music.stopMusic
   */
  private val STOPMUSIC: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.music#stopMusic", "androidx.appsearch.functions",
        true,
        "STOPMUSIC_DESCRIPTION_TEMPLATE",
        STOPMUSIC_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.music#stopMusic#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('navigation', 'findDirections', 1), first of the navigation group. Its parameter
   * 'findDirectionsParams' is code 3 with the class FindDirectionsParams.
   */
  private val FINDDIRECTIONS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "navigation",
        "findDirections",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.navigation.findDirections].
   */
  private val FINDDIRECTIONS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findDirectionsParams", "androidx.appsearch.functions",
        "findDirectionsParams",
        "FINDDIRECTIONS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#findDirections#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.navigation.FindDirectionsParams"
        )
      )

  /**
   * List for FINDDIRECTIONS. Every other find entry here sets the first boolean of its return to
   * true, but this one sets it false: code 3 with the class DirectionsResult.
   */
  private val FINDDIRECTIONS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDDIRECTIONS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.navigation.findDirections
   */
  private val FINDDIRECTIONS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.navigation#findDirections", "androidx.appsearch.functions",
        true,
        "FINDDIRECTIONS_DESCRIPTION_TEMPLATE",
        FINDDIRECTIONS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#findDirections#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.navigation.DirectionsResult"
        )
      )

  /**
   * Key ('navigation', 'renderMapWithRouteImage', 1). Its parameter
   * 'renderMapWithRouteImageParams' is code 3 with the class RenderMapWithRouteImageParams.
   */
  private val RENDERMAPWITHROUTEIMAGE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "navigation",
        "renderMapWithRouteImage",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.navigation.renderMapWithRouteImage].
   */
  private val RENDERMAPWITHROUTEIMAGE_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "renderMapWithRouteImageParams", "androidx.appsearch.functions",
        "renderMapWithRouteImageParams",
        "RENDERMAPWITHROUTEIMAGE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#renderMapWithRouteImage#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.navigation.RenderMapWithRouteImageParams"
        )
      )

  /**
   * List for RENDERMAPWITHROUTEIMAGE. Its return type uses code 11 with a null class, and no other
   * entry in this class uses that code.
   */
  private val RENDERMAPWITHROUTEIMAGE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        RENDERMAPWITHROUTEIMAGE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.navigation.renderMapWithRouteImage
   */
  private val RENDERMAPWITHROUTEIMAGE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.navigation#renderMapWithRouteImage", "androidx.appsearch.functions",
        true,
        "RENDERMAPWITHROUTEIMAGE_DESCRIPTION_TEMPLATE",
        RENDERMAPWITHROUTEIMAGE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#renderMapWithRouteImage#RETURN_TYPE",
          "androidx.appsearch.functions",
          11,
          false,
          false,
          null
        )
      )

  /**
   * Key ('navigation', 'showRouteInMap', 1). Its parameter 'showRouteInMapParams' is code 3 with
   * the class ShowRouteInMapParams.
   */
  private val SHOWROUTEINMAP_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "navigation",
        "showRouteInMap",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.navigation.showRouteInMap].
   */
  private val SHOWROUTEINMAP_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "showRouteInMapParams", "androidx.appsearch.functions",
        "showRouteInMapParams",
        "SHOWROUTEINMAP_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#showRouteInMap#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.navigation.ShowRouteInMapParams"
        )
      )

  /**
   * List for SHOWROUTEINMAP. The return type is code 9 with a null class.
   */
  private val SHOWROUTEINMAP_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWROUTEINMAP_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.navigation.showRouteInMap
   */
  private val SHOWROUTEINMAP: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.navigation#showRouteInMap", "androidx.appsearch.functions",
        true,
        "SHOWROUTEINMAP_DESCRIPTION_TEMPLATE",
        SHOWROUTEINMAP_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.navigation#showRouteInMap#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('nearby_sharing', 'findNearbyDevices', 1). The first string keeps an underscore, while
   * the ids and class names below spell the package 'nearbysharing'. A key derived from an id, or
   * the reverse, needs to change between the two spellings, and this map answers to
   * 'nearby_sharing'. Its parameter 'findNearbyDevicesParams' is code 3 with the class
   * FindNearbyDevicesParams.
   */
  private val FINDNEARBYDEVICES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "nearby_sharing",
        "findNearbyDevices",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.nearbysharing.findNearbyDevices].
   */
  private val FINDNEARBYDEVICES_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findNearbyDevicesParams", "androidx.appsearch.functions",
        "findNearbyDevicesParams",
        "FINDNEARBYDEVICES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.nearbysharing#findNearbyDevices#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams"
        )
      )

  /**
   * List for FINDNEARBYDEVICES. The return type is code 3 with the first boolean true and the
   * class NearbyDevice.
   */
  private val FINDNEARBYDEVICES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDNEARBYDEVICES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.nearbysharing.findNearbyDevices
   */
  private val FINDNEARBYDEVICES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.nearbysharing#findNearbyDevices", "androidx.appsearch.functions",
        true,
        "FINDNEARBYDEVICES_DESCRIPTION_TEMPLATE",
        FINDNEARBYDEVICES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.nearbysharing#findNearbyDevices#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice"
        )
      )

  /**
   * Key ('nearby_sharing', 'shareFilesToNearbyDevice', 1), with the same underscore spelling as
   * findNearbyDevices. Its parameter 'shareFilesToNearbyDeviceParams' is code 3 with the class
   * ShareFilesToNearbyDeviceParams.
   */
  private val SHAREFILESTONEARBYDEVICE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "nearby_sharing",
        "shareFilesToNearbyDevice",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.nearbysharing.shareFilesToNearbyDevice].
   */
  private val SHAREFILESTONEARBYDEVICE_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "shareFilesToNearbyDeviceParams", "androidx.appsearch.functions",
        "shareFilesToNearbyDeviceParams",
        "SHAREFILESTONEARBYDEVICE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.nearbysharing#shareFilesToNearbyDevice#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams"
        )
      )

  /**
   * List for SHAREFILESTONEARBYDEVICE. The return type is code 0 with a null class.
   */
  private val SHAREFILESTONEARBYDEVICE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHAREFILESTONEARBYDEVICE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.nearbysharing.shareFilesToNearbyDevice
   */
  private val SHAREFILESTONEARBYDEVICE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.nearbysharing#shareFilesToNearbyDevice", "androidx.appsearch.functions",
        true,
        "SHAREFILESTONEARBYDEVICE_DESCRIPTION_TEMPLATE",
        SHAREFILESTONEARBYDEVICE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.nearbysharing#shareFilesToNearbyDevice#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('notes', 'findNotes', 1), first of the notes group. Its parameter 'findNotesParams' is
   * code 3 with the class FindNotesParams.
   */
  private val FINDNOTES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "findNotes",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.findNotes].
   */
  private val FINDNOTES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findNotesParams", "androidx.appsearch.functions",
        "findNotesParams",
        "FINDNOTES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#findNotes#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams"
        )
      )

  /**
   * List for FINDNOTES. The return type is code 3 with the first boolean true and the class Note.
   */
  private val FINDNOTES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDNOTES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.findNotes
   */
  private val FINDNOTES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#findNotes", "androidx.appsearch.functions",
        true,
        "FINDNOTES_DESCRIPTION_TEMPLATE",
        FINDNOTES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#findNotes#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Note"
        )
      )

  /**
   * Key ('notes', 'createNote', 1). Its parameter 'createNoteParams' is code 3 with the class
   * CreateNoteParams.
   */
  private val CREATENOTE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "createNote",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.createNote].
   */
  private val CREATENOTE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createNoteParams", "androidx.appsearch.functions",
        "createNoteParams",
        "CREATENOTE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#createNote#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams"
        )
      )

  /**
   * List for CREATENOTE. The return type is code 3 with the first boolean false and the class
   * Note.
   */
  private val CREATENOTE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATENOTE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.createNote
   */
  private val CREATENOTE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#createNote", "androidx.appsearch.functions",
        true,
        "CREATENOTE_DESCRIPTION_TEMPLATE",
        CREATENOTE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#createNote#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Note"
        )
      )

  /**
   * Key ('notes', 'updateNote', 1). Its parameter 'updateNoteParams' is code 3 with the class
   * UpdateNoteParams.
   */
  private val UPDATENOTE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "updateNote",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.updateNote].
   */
  private val UPDATENOTE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateNoteParams", "androidx.appsearch.functions",
        "updateNoteParams",
        "UPDATENOTE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#updateNote#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams"
        )
      )

  /**
   * List for UPDATENOTE. The return type is a single Note (code 3, false, false), the same as
   * createNote's.
   */
  private val UPDATENOTE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATENOTE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.updateNote
   */
  private val UPDATENOTE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#updateNote", "androidx.appsearch.functions",
        true,
        "UPDATENOTE_DESCRIPTION_TEMPLATE",
        UPDATENOTE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#updateNote#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Note"
        )
      )

  /**
   * Key ('notes', 'deleteNotes', 1). Its parameter 'noteIds' is code 8 with the first boolean true
   * and a null class. getNotes below uses the same name and shape in a separate object.
   */
  private val DELETENOTES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "deleteNotes",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.deleteNotes].
   */
  private val DELETENOTES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "noteIds", "androidx.appsearch.functions",
        "noteIds",
        "DELETENOTES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#deleteNotes#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETENOTES. The return type is code 8, true, false, null.
   */
  private val DELETENOTES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETENOTES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.deleteNotes
   */
  private val DELETENOTES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#deleteNotes", "androidx.appsearch.functions",
        true,
        "DELETENOTES_DESCRIPTION_TEMPLATE",
        DELETENOTES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#deleteNotes#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('notes', 'showNote', 1). Its parameter 'noteId' is code 8 with both booleans false.
   */
  private val SHOWNOTE_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "showNote",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.showNote].
   */
  private val SHOWNOTE_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "noteId", "androidx.appsearch.functions",
        "noteId",
        "SHOWNOTE_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#showNote#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWNOTE. The return type is code 9 with a null class.
   */
  private val SHOWNOTE_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWNOTE_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.showNote
   */
  private val SHOWNOTE: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#showNote", "androidx.appsearch.functions",
        true,
        "SHOWNOTE_DESCRIPTION_TEMPLATE",
        SHOWNOTE_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#showNote#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('notes', 'showNoteView', 1). Its parameter 'noteId' has the same name and shape as
   * showNote's, built as its own object.
   */
  private val SHOWNOTEVIEW_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "showNoteView",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.showNoteView].
   */
  private val SHOWNOTEVIEW_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "noteId", "androidx.appsearch.functions",
        "noteId",
        "SHOWNOTEVIEW_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#showNoteView#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWNOTEVIEW. Its return type uses code 10, and no other entry in this class uses
   * that code. Otherwise it matches showNote in parameter shape and flags.
   */
  private val SHOWNOTEVIEW_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWNOTEVIEW_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.showNoteView
   */
  private val SHOWNOTEVIEW: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#showNoteView", "androidx.appsearch.functions",
        true,
        "SHOWNOTEVIEW_DESCRIPTION_TEMPLATE",
        SHOWNOTEVIEW_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#showNoteView#RETURN_TYPE",
          "androidx.appsearch.functions",
          10,
          false,
          false,
          null
        )
      )

  /**
   * Key ('notes', 'getNotes', 1). Its parameter 'noteIds' is code 8 with the first boolean true
   * and a null class.
   */
  private val GETNOTES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "getNotes",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.getNotes].
   */
  private val GETNOTES_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "noteIds", "androidx.appsearch.functions",
        "noteIds",
        "GETNOTES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#getNotes#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETNOTES. The return type is code 3, first boolean true, class Note, the same as
   * findNotes although the parameters differ.
   */
  private val GETNOTES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETNOTES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.getNotes
   */
  private val GETNOTES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#getNotes", "androidx.appsearch.functions",
        true,
        "GETNOTES_DESCRIPTION_TEMPLATE",
        GETNOTES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#getNotes#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Note"
        )
      )

  /**
   * Key ('notes', 'findFolders', 1). Its parameter 'findFoldersParams' is code 3 with the class
   * FindFoldersParams, still under the notes package.
   */
  private val FINDFOLDERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "findFolders",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.findFolders].
   */
  private val FINDFOLDERS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findFoldersParams", "androidx.appsearch.functions",
        "findFoldersParams",
        "FINDFOLDERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#findFolders#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams"
        )
      )

  /**
   * List for FINDFOLDERS. The return type is code 3 with the first boolean true and the class
   * Folder.
   */
  private val FINDFOLDERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDFOLDERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.findFolders
   */
  private val FINDFOLDERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#findFolders", "androidx.appsearch.functions",
        true,
        "FINDFOLDERS_DESCRIPTION_TEMPLATE",
        FINDFOLDERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#findFolders#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Folder"
        )
      )

  /**
   * Key ('notes', 'createFolder', 1). Its parameter 'createFolderParams' is code 3 with the class
   * CreateFolderParams.
   */
  private val CREATEFOLDER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "createFolder",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.createFolder].
   */
  private val CREATEFOLDER_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createFolderParams", "androidx.appsearch.functions",
        "createFolderParams",
        "CREATEFOLDER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#createFolder#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams"
        )
      )

  /**
   * List for CREATEFOLDER. The return type is code 3 with the first boolean false and the class
   * Folder.
   */
  private val CREATEFOLDER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEFOLDER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.createFolder
   */
  private val CREATEFOLDER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#createFolder", "androidx.appsearch.functions",
        true,
        "CREATEFOLDER_DESCRIPTION_TEMPLATE",
        CREATEFOLDER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#createFolder#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Folder"
        )
      )

  /**
   * Key ('notes', 'updateFolder', 1). Its parameter 'updateFolderParams' is code 3 with the class
   * UpdateFolderParams.
   */
  private val UPDATEFOLDER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "updateFolder",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.updateFolder].
   */
  private val UPDATEFOLDER_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateFolderParams", "androidx.appsearch.functions",
        "updateFolderParams",
        "UPDATEFOLDER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#updateFolder#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams"
        )
      )

  /**
   * List for UPDATEFOLDER. The return type is a single Folder, code 3, false, false.
   */
  private val UPDATEFOLDER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEFOLDER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.updateFolder
   */
  private val UPDATEFOLDER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#updateFolder", "androidx.appsearch.functions",
        true,
        "UPDATEFOLDER_DESCRIPTION_TEMPLATE",
        UPDATEFOLDER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#updateFolder#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.notes.Folder"
        )
      )

  /**
   * Key ('notes', 'deleteFolders', 1). Its parameter 'folderIds' is code 8 with the first boolean
   * true and a null class.
   */
  private val DELETEFOLDERS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "notes",
        "deleteFolders",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.notes.deleteFolders].
   */
  private val DELETEFOLDERS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "folderIds", "androidx.appsearch.functions",
        "folderIds",
        "DELETEFOLDERS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#deleteFolders#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEFOLDERS. The return type is code 8, true, false, null, the last notes entry.
   */
  private val DELETEFOLDERS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEFOLDERS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.notes.deleteFolders
   */
  private val DELETEFOLDERS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.notes#deleteFolders", "androidx.appsearch.functions",
        true,
        "DELETEFOLDERS_DESCRIPTION_TEMPLATE",
        DELETEFOLDERS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.notes#deleteFolders#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('persons', 'getPersons', 1), first of the persons group. Its parameter 'personIds' is
   * code 8 with the first boolean true and a null class.
   */
  private val GETPERSONS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "getPersons",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.getPersons].
   */
  private val GETPERSONS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "personIds", "androidx.appsearch.functions",
        "personIds",
        "GETPERSONS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#getPersons#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETPERSONS. The return type is code 3 with the first boolean true and the class
   * Person.
   */
  private val GETPERSONS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETPERSONS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.getPersons
   */
  private val GETPERSONS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#getPersons", "androidx.appsearch.functions",
        true,
        "GETPERSONS_DESCRIPTION_TEMPLATE",
        GETPERSONS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#getPersons#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.Person"
        )
      )

  /**
   * Key ('persons', 'findPersons', 1). Its parameter 'findPersonsParams' is code 3 with the class
   * FindPersonsParams.
   */
  private val FINDPERSONS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "findPersons",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.findPersons].
   */
  private val FINDPERSONS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findPersonsParams", "androidx.appsearch.functions",
        "findPersonsParams",
        "FINDPERSONS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#findPersons#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams"
        )
      )

  /**
   * List for FINDPERSONS. The return type is code 3, first boolean true, class Person, the same as
   * getPersons.
   */
  private val FINDPERSONS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDPERSONS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.findPersons
   */
  private val FINDPERSONS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#findPersons", "androidx.appsearch.functions",
        true,
        "FINDPERSONS_DESCRIPTION_TEMPLATE",
        FINDPERSONS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#findPersons#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.Person"
        )
      )

  /**
   * Key ('persons', 'createPerson', 1). Its parameter 'createPersonParams' is code 3 with the
   * class CreatePersonParams.
   */
  private val CREATEPERSON_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "createPerson",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.createPerson].
   */
  private val CREATEPERSON_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createPersonParams", "androidx.appsearch.functions",
        "createPersonParams",
        "CREATEPERSON_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#createPerson#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams"
        )
      )

  /**
   * List for CREATEPERSON. The return type is code 3 with the first boolean false and the class
   * Person.
   */
  private val CREATEPERSON_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEPERSON_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.createPerson
   */
  private val CREATEPERSON: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#createPerson", "androidx.appsearch.functions",
        true,
        "CREATEPERSON_DESCRIPTION_TEMPLATE",
        CREATEPERSON_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#createPerson#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.Person"
        )
      )

  /**
   * Key ('persons', 'showPerson', 1). Its parameter 'personId' is code 8 with both booleans false.
   */
  private val SHOWPERSON_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "showPerson",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.showPerson].
   */
  private val SHOWPERSON_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "personId", "androidx.appsearch.functions",
        "personId",
        "SHOWPERSON_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#showPerson#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWPERSON. The return type is code 9 with a null class.
   */
  private val SHOWPERSON_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWPERSON_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.showPerson
   */
  private val SHOWPERSON: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#showPerson", "androidx.appsearch.functions",
        true,
        "SHOWPERSON_DESCRIPTION_TEMPLATE",
        SHOWPERSON_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#showPerson#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('persons', 'updatePerson', 1). Its parameter 'updatePersonParams' is code 3 with the
   * class UpdatePersonParams.
   */
  private val UPDATEPERSON_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "updatePerson",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.updatePerson].
   */
  private val UPDATEPERSON_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updatePersonParams", "androidx.appsearch.functions",
        "updatePersonParams",
        "UPDATEPERSON_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#updatePerson#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams"
        )
      )

  /**
   * List for UPDATEPERSON. The return type is a single Person, code 3, false, false.
   */
  private val UPDATEPERSON_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEPERSON_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.updatePerson
   */
  private val UPDATEPERSON: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#updatePerson", "androidx.appsearch.functions",
        true,
        "UPDATEPERSON_DESCRIPTION_TEMPLATE",
        UPDATEPERSON_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#updatePerson#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.persons.Person"
        )
      )

  /**
   * Key ('persons', 'deletePersons', 1). Its parameter 'personIds' has the same name and shape as
   * getPersons', in a separate object.
   */
  private val DELETEPERSONS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "persons",
        "deletePersons",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.persons.deletePersons].
   */
  private val DELETEPERSONS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "personIds", "androidx.appsearch.functions",
        "personIds",
        "DELETEPERSONS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#deletePersons#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETEPERSONS. The return type is code 8, true, false, null.
   */
  private val DELETEPERSONS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETEPERSONS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.persons.deletePersons
   */
  private val DELETEPERSONS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.persons#deletePersons", "androidx.appsearch.functions",
        true,
        "DELETEPERSONS_DESCRIPTION_TEMPLATE",
        DELETEPERSONS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.persons#deletePersons#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('phone', 'findCallRecords', 1), first of the phone group. Its parameter
   * 'findCallRecordsParams' is code 3 with the class FindCallRecordsParams.
   */
  private val FINDCALLRECORDS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "findCallRecords",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.findCallRecords].
   */
  private val FINDCALLRECORDS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findCallRecordsParams", "androidx.appsearch.functions",
        "findCallRecordsParams",
        "FINDCALLRECORDS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#findCallRecords#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams"
        )
      )

  /**
   * List for FINDCALLRECORDS. The return type is code 3 with the first boolean true and the class
   * CallRecord.
   */
  private val FINDCALLRECORDS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDCALLRECORDS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.findCallRecords
   */
  private val FINDCALLRECORDS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#findCallRecords", "androidx.appsearch.functions",
        true,
        "FINDCALLRECORDS_DESCRIPTION_TEMPLATE",
        FINDCALLRECORDS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#findCallRecords#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.CallRecord"
        )
      )

  /**
   * Key ('phone', 'makeCall', 1). Its parameter 'makeCallParams' is code 3 with the class
   * MakeCallParams.
   */
  private val MAKECALL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "makeCall",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.makeCall].
   */
  private val MAKECALL_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "makeCallParams", "androidx.appsearch.functions",
        "makeCallParams",
        "MAKECALL_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#makeCall#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams"
        )
      )

  /**
   * List for MAKECALL. The return type is code 9 with a null class, even though the parameter is
   * class-typed.
   */
  private val MAKECALL_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        MAKECALL_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.makeCall
   */
  private val MAKECALL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#makeCall", "androidx.appsearch.functions",
        true,
        "MAKECALL_DESCRIPTION_TEMPLATE",
        MAKECALL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#makeCall#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('phone', 'deleteCallRecords', 1). Its parameter 'callRecordIds' is code 8 with the first
   * boolean true and a null class.
   */
  private val DELETECALLRECORDS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "deleteCallRecords",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.deleteCallRecords].
   */
  private val DELETECALLRECORDS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "callRecordIds", "androidx.appsearch.functions",
        "callRecordIds",
        "DELETECALLRECORDS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#deleteCallRecords#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETECALLRECORDS. The return type is code 8, true, false, null.
   */
  private val DELETECALLRECORDS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETECALLRECORDS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.deleteCallRecords
   */
  private val DELETECALLRECORDS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#deleteCallRecords", "androidx.appsearch.functions",
        true,
        "DELETECALLRECORDS_DESCRIPTION_TEMPLATE",
        DELETECALLRECORDS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#deleteCallRecords#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('phone', 'acceptCall', 1). Its parameter 'acceptCallParams' is code 3 with the class
   * AcceptCallParams.
   */
  private val ACCEPTCALL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "acceptCall",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.acceptCall].
   */
  private val ACCEPTCALL_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "acceptCallParams", "androidx.appsearch.functions",
        "acceptCallParams",
        "ACCEPTCALL_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#acceptCall#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams"
        )
      )

  /**
   * List for ACCEPTCALL. The return type is code 3 with the first boolean false and the class
   * Call.
   */
  private val ACCEPTCALL_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        ACCEPTCALL_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.acceptCall
   */
  private val ACCEPTCALL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#acceptCall", "androidx.appsearch.functions",
        true,
        "ACCEPTCALL_DESCRIPTION_TEMPLATE",
        ACCEPTCALL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#acceptCall#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.Call"
        )
      )

  /**
   * Key ('phone', 'rejectCall', 1). No parameter object follows, so its metadata takes an empty
   * list.
   */
  private val REJECTCALL_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "rejectCall",
        1
      )

  /**
   * Empty list for REJECTCALL. It is the only zero-parameter entry whose return names a class:
   * code 3, first boolean false, class Call, the same return as acceptCall.
   */
  private val REJECTCALL_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.rejectCall
   */
  private val REJECTCALL: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#rejectCall", "androidx.appsearch.functions",
        true,
        "REJECTCALL_DESCRIPTION_TEMPLATE",
        REJECTCALL_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#rejectCall#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.Call"
        )
      )

  /**
   * Key ('phone', 'showCallRecord', 1). Its parameter 'callRecordId' is code 8 with both booleans
   * false.
   */
  private val SHOWCALLRECORD_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "showCallRecord",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.showCallRecord].
   */
  private val SHOWCALLRECORD_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "callRecordId", "androidx.appsearch.functions",
        "callRecordId",
        "SHOWCALLRECORD_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#showCallRecord#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWCALLRECORD. The return type is code 9 with a null class.
   */
  private val SHOWCALLRECORD_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWCALLRECORD_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.showCallRecord
   */
  private val SHOWCALLRECORD: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#showCallRecord", "androidx.appsearch.functions",
        true,
        "SHOWCALLRECORD_DESCRIPTION_TEMPLATE",
        SHOWCALLRECORD_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#showCallRecord#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('phone', 'addToBlocklist', 1). Its parameter 'addToBlocklistParams' is code 3 with the
   * class AddToBlocklistParams.
   */
  private val ADDTOBLOCKLIST_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "phone",
        "addToBlocklist",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.phone.addToBlocklist].
   */
  private val ADDTOBLOCKLIST_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "addToBlocklistParams", "androidx.appsearch.functions",
        "addToBlocklistParams",
        "ADDTOBLOCKLIST_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#addToBlocklist#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams"
        )
      )

  /**
   * List for ADDTOBLOCKLIST. The return type is code 0 with a null class, the last phone entry.
   */
  private val ADDTOBLOCKLIST_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        ADDTOBLOCKLIST_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.phone.addToBlocklist
   */
  private val ADDTOBLOCKLIST: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.phone#addToBlocklist", "androidx.appsearch.functions",
        true,
        "ADDTOBLOCKLIST_DESCRIPTION_TEMPLATE",
        ADDTOBLOCKLIST_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.phone#addToBlocklist#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('photos', 'findMediaItems', 1), first of the photos group. Its parameter
   * 'findMediaItemsParams' is code 3 with the class FindMediaItemsParams.
   */
  private val FINDMEDIAITEMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "findMediaItems",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.findMediaItems].
   */
  private val FINDMEDIAITEMS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findMediaItemsParams", "androidx.appsearch.functions",
        "findMediaItemsParams",
        "FINDMEDIAITEMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#findMediaItems#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams"
        )
      )

  /**
   * List for FINDMEDIAITEMS. The return type is code 3 with the first boolean true and the class
   * MediaItem.
   */
  private val FINDMEDIAITEMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDMEDIAITEMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.findMediaItems
   */
  private val FINDMEDIAITEMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#findMediaItems", "androidx.appsearch.functions",
        true,
        "FINDMEDIAITEMS_DESCRIPTION_TEMPLATE",
        FINDMEDIAITEMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#findMediaItems#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.MediaItem"
        )
      )

  /**
   * Key ('photos', 'updateMediaItem', 1). Its parameter 'updateMediaItemParams' is code 3 with the
   * class UpdateMediaItemParams.
   */
  private val UPDATEMEDIAITEM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "updateMediaItem",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.updateMediaItem].
   */
  private val UPDATEMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "updateMediaItemParams", "androidx.appsearch.functions",
        "updateMediaItemParams",
        "UPDATEMEDIAITEM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#updateMediaItem#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams"
        )
      )

  /**
   * List for UPDATEMEDIAITEM. The return type is a single MediaItem, code 3, false, false.
   */
  private val UPDATEMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEMEDIAITEM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.updateMediaItem
   */
  private val UPDATEMEDIAITEM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#updateMediaItem", "androidx.appsearch.functions",
        true,
        "UPDATEMEDIAITEM_DESCRIPTION_TEMPLATE",
        UPDATEMEDIAITEM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#updateMediaItem#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.MediaItem"
        )
      )

  /**
   * Key ('photos', 'straightenMediaItem', 1). Its parameter 'straightenMediaItemParams' is code 3
   * with the class StraightenMediaItemParams.
   */
  private val STRAIGHTENMEDIAITEM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "straightenMediaItem",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.straightenMediaItem].
   */
  private val STRAIGHTENMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "straightenMediaItemParams", "androidx.appsearch.functions",
        "straightenMediaItemParams",
        "STRAIGHTENMEDIAITEM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#straightenMediaItem#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams"
        )
      )

  /**
   * List for STRAIGHTENMEDIAITEM. The return type is code 3 for a single MediaItem.
   */
  private val STRAIGHTENMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        STRAIGHTENMEDIAITEM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.straightenMediaItem
   */
  private val STRAIGHTENMEDIAITEM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#straightenMediaItem", "androidx.appsearch.functions",
        true,
        "STRAIGHTENMEDIAITEM_DESCRIPTION_TEMPLATE",
        STRAIGHTENMEDIAITEM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#straightenMediaItem#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.MediaItem"
        )
      )

  /**
   * Key ('photos', 'showMediaItemStraightenEditor', 1). Its parameter keeps the name
   * 'straightenMediaItemParams' and the class StraightenMediaItemParams from straightenMediaItem.
   * Only its type id and description string carry the editor function's name.
   */
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_SCHEMA_KEY: SchemaFunctionKey =
      SchemaFunctionKey(
        "photos",
        "showMediaItemStraightenEditor",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.showMediaItemStraightenEditor].
   */
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "straightenMediaItemParams", "androidx.appsearch.functions",
        "straightenMediaItemParams",
        "SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemStraightenEditor#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams"
        )
      )

  /**
   * List for SHOWMEDIAITEMSTRAIGHTENEDITOR. It takes straightenMediaItem's input shape but returns
   * code 9 with a null class instead of a MediaItem.
   */
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.showMediaItemStraightenEditor
   */
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemStraightenEditor", "androidx.appsearch.functions",
        true,
        "SHOWMEDIAITEMSTRAIGHTENEDITOR_DESCRIPTION_TEMPLATE",
        SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemStraightenEditor#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('photos', 'setMediaItemFilter', 1). Its parameter 'setMediaItemFilterParams' is code 3
   * with the class SetMediaItemFilterParams.
   */
  private val SETMEDIAITEMFILTER_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "setMediaItemFilter",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.setMediaItemFilter].
   */
  private val SETMEDIAITEMFILTER_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "setMediaItemFilterParams", "androidx.appsearch.functions",
        "setMediaItemFilterParams",
        "SETMEDIAITEMFILTER_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#setMediaItemFilter#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams"
        )
      )

  /**
   * List for SETMEDIAITEMFILTER. The return type is code 3 for a single MediaItem.
   */
  private val SETMEDIAITEMFILTER_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SETMEDIAITEMFILTER_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.setMediaItemFilter
   */
  private val SETMEDIAITEMFILTER: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#setMediaItemFilter", "androidx.appsearch.functions",
        true,
        "SETMEDIAITEMFILTER_DESCRIPTION_TEMPLATE",
        SETMEDIAITEMFILTER_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#setMediaItemFilter#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.MediaItem"
        )
      )

  /**
   * Key ('photos', 'showMediaItemFilterEditor', 1). As with the straighten editor, its parameter
   * reuses the name 'setMediaItemFilterParams' and the class SetMediaItemFilterParams from the
   * function it pairs with.
   */
  private val SHOWMEDIAITEMFILTEREDITOR_SCHEMA_KEY: SchemaFunctionKey =
      SchemaFunctionKey(
        "photos",
        "showMediaItemFilterEditor",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.showMediaItemFilterEditor].
   */
  private val SHOWMEDIAITEMFILTEREDITOR_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "setMediaItemFilterParams", "androidx.appsearch.functions",
        "setMediaItemFilterParams",
        "SHOWMEDIAITEMFILTEREDITOR_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemFilterEditor#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams"
        )
      )

  /**
   * List for SHOWMEDIAITEMFILTEREDITOR. The return type is code 9 with a null class, where
   * setMediaItemFilter returns MediaItem.
   */
  private val SHOWMEDIAITEMFILTEREDITOR_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWMEDIAITEMFILTEREDITOR_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.showMediaItemFilterEditor
   */
  private val SHOWMEDIAITEMFILTEREDITOR: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemFilterEditor", "androidx.appsearch.functions",
        true,
        "SHOWMEDIAITEMFILTEREDITOR_DESCRIPTION_TEMPLATE",
        SHOWMEDIAITEMFILTEREDITOR_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItemFilterEditor#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('photos', 'showMediaItem', 1). Its parameter 'mediaItemId' is code 8 with both booleans
   * false.
   */
  private val SHOWMEDIAITEM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "showMediaItem",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.showMediaItem].
   */
  private val SHOWMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "mediaItemId", "androidx.appsearch.functions",
        "mediaItemId",
        "SHOWMEDIAITEM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItem#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWMEDIAITEM. The return type is code 9 with a null class.
   */
  private val SHOWMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWMEDIAITEM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.showMediaItem
   */
  private val SHOWMEDIAITEM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#showMediaItem", "androidx.appsearch.functions",
        true,
        "SHOWMEDIAITEM_DESCRIPTION_TEMPLATE",
        SHOWMEDIAITEM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showMediaItem#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('photos', 'getMediaItemContentUris', 1). Its parameter 'mediaItemIds' is code 8 with the
   * first boolean true and a null class.
   */
  private val GETMEDIAITEMCONTENTURIS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "getMediaItemContentUris",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.getMediaItemContentUris].
   */
  private val GETMEDIAITEMCONTENTURIS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "mediaItemIds", "androidx.appsearch.functions",
        "mediaItemIds",
        "GETMEDIAITEMCONTENTURIS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#getMediaItemContentUris#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETMEDIAITEMCONTENTURIS. The return type is code 3, first boolean true, class
   * types.Uri, the same return as getFileContentUris.
   */
  private val GETMEDIAITEMCONTENTURIS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETMEDIAITEMCONTENTURIS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.getMediaItemContentUris
   */
  private val GETMEDIAITEMCONTENTURIS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#getMediaItemContentUris", "androidx.appsearch.functions",
        true,
        "GETMEDIAITEMCONTENTURIS_DESCRIPTION_TEMPLATE",
        GETMEDIAITEMCONTENTURIS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#getMediaItemContentUris#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.types.Uri"
        )
      )

  /**
   * Key ('photos', 'findAlbums', 1). Its parameter 'findAlbumsParams' is code 3 with the class
   * FindAlbumsParams.
   */
  private val FINDALBUMS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "findAlbums",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.findAlbums].
   */
  private val FINDALBUMS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findAlbumsParams", "androidx.appsearch.functions",
        "findAlbumsParams",
        "FINDALBUMS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#findAlbums#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams"
        )
      )

  /**
   * List for FINDALBUMS. The return type is code 3 with the first boolean true and the class
   * Album.
   */
  private val FINDALBUMS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDALBUMS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.findAlbums
   */
  private val FINDALBUMS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#findAlbums", "androidx.appsearch.functions",
        true,
        "FINDALBUMS_DESCRIPTION_TEMPLATE",
        FINDALBUMS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#findAlbums#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.Album"
        )
      )

  /**
   * Key ('photos', 'createAlbum', 1). Its parameter 'createAlbumParams' is code 3 with the class
   * CreateAlbumParams.
   */
  private val CREATEALBUM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "createAlbum",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.createAlbum].
   */
  private val CREATEALBUM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createAlbumParams", "androidx.appsearch.functions",
        "createAlbumParams",
        "CREATEALBUM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#createAlbum#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams"
        )
      )

  /**
   * List for CREATEALBUM. The return type is code 3 with the first boolean false and the class
   * Album.
   */
  private val CREATEALBUM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATEALBUM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.createAlbum
   */
  private val CREATEALBUM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#createAlbum", "androidx.appsearch.functions",
        true,
        "CREATEALBUM_DESCRIPTION_TEMPLATE",
        CREATEALBUM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#createAlbum#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.Album"
        )
      )

  /**
   * Key ('photos', 'updateAlbum', 1). Its parameter 'updateAlbumParams' is code 3 with the class
   * UpdateAlbumParams.
   */
  private val UPDATEALBUM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "updateAlbum",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.updateAlbum].
   */
  private val UPDATEALBUM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateAlbumParams", "androidx.appsearch.functions",
        "updateAlbumParams",
        "UPDATEALBUM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#updateAlbum#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams"
        )
      )

  /**
   * List for UPDATEALBUM. The return type is a single Album, code 3, false, false.
   */
  private val UPDATEALBUM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATEALBUM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.updateAlbum
   */
  private val UPDATEALBUM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#updateAlbum", "androidx.appsearch.functions",
        true,
        "UPDATEALBUM_DESCRIPTION_TEMPLATE",
        UPDATEALBUM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#updateAlbum#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.photos.Album"
        )
      )

  /**
   * Key ('photos', 'showAlbum', 1). Its parameter 'albumId' is code 8 with both booleans false.
   */
  private val SHOWALBUM_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "photos",
        "showAlbum",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.photos.showAlbum].
   */
  private val SHOWALBUM_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "albumId", "androidx.appsearch.functions",
        "albumId",
        "SHOWALBUM_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showAlbum#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWALBUM. The return type is code 9 with a null class, the last photos entry.
   */
  private val SHOWALBUM_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWALBUM_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.photos.showAlbum
   */
  private val SHOWALBUM: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.photos#showAlbum", "androidx.appsearch.functions",
        true,
        "SHOWALBUM_DESCRIPTION_TEMPLATE",
        SHOWALBUM_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.photos#showAlbum#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('tasks', 'findTasks', 1), first of the tasks group. Its parameter 'findTasksParams' is
   * code 3 with the class FindTasksParams.
   */
  private val FINDTASKS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "findTasks",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.findTasks].
   */
  private val FINDTASKS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findTasksParams", "androidx.appsearch.functions",
        "findTasksParams",
        "FINDTASKS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#findTasks#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams"
        )
      )

  /**
   * List for FINDTASKS. The return type is code 3 with the first boolean true and the class Task.
   */
  private val FINDTASKS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDTASKS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.findTasks
   */
  private val FINDTASKS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#findTasks", "androidx.appsearch.functions",
        true,
        "FINDTASKS_DESCRIPTION_TEMPLATE",
        FINDTASKS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#findTasks#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.Task"
        )
      )

  /**
   * Key ('tasks', 'getTasks', 1). Its parameter 'taskIds' is code 8 with the first boolean true
   * and a null class.
   */
  private val GETTASKS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "getTasks",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.getTasks].
   */
  private val GETTASKS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "taskIds", "androidx.appsearch.functions",
        "taskIds",
        "GETTASKS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#getTasks#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETTASKS. The return type is code 3, first boolean true, class Task, the same as
   * findTasks.
   */
  private val GETTASKS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETTASKS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.getTasks
   */
  private val GETTASKS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#getTasks", "androidx.appsearch.functions",
        true,
        "GETTASKS_DESCRIPTION_TEMPLATE",
        GETTASKS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#getTasks#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.Task"
        )
      )

  /**
   * Key ('tasks', 'createTask', 1). Its parameter 'createTaskParams' is code 3 with the class
   * CreateTaskParams.
   */
  private val CREATETASK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "createTask",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.createTask].
   */
  private val CREATETASK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "createTaskParams", "androidx.appsearch.functions",
        "createTaskParams",
        "CREATETASK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#createTask#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams"
        )
      )

  /**
   * List for CREATETASK. The return type is code 3 with the first boolean false and the class
   * Task.
   */
  private val CREATETASK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATETASK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.createTask
   */
  private val CREATETASK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#createTask", "androidx.appsearch.functions",
        true,
        "CREATETASK_DESCRIPTION_TEMPLATE",
        CREATETASK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#createTask#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.Task"
        )
      )

  /**
   * Key ('tasks', 'updateTask', 1). Its parameter 'updateTaskParams' is code 3 with the class
   * UpdateTaskParams.
   */
  private val UPDATETASK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "updateTask",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.updateTask].
   */
  private val UPDATETASK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "updateTaskParams", "androidx.appsearch.functions",
        "updateTaskParams",
        "UPDATETASK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#updateTask#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams"
        )
      )

  /**
   * List for UPDATETASK. The return type is a single Task, code 3, false, false.
   */
  private val UPDATETASK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATETASK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.updateTask
   */
  private val UPDATETASK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#updateTask", "androidx.appsearch.functions",
        true,
        "UPDATETASK_DESCRIPTION_TEMPLATE",
        UPDATETASK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#updateTask#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.Task"
        )
      )

  /**
   * Key ('tasks', 'deleteTasks', 1). Its parameter 'taskIds' has the same name and shape as
   * getTasks', in a separate object.
   */
  private val DELETETASKS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "deleteTasks",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.deleteTasks].
   */
  private val DELETETASKS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "taskIds", "androidx.appsearch.functions",
        "taskIds",
        "DELETETASKS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#deleteTasks#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETETASKS. The return type is code 8, true, false, null.
   */
  private val DELETETASKS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETETASKS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.deleteTasks
   */
  private val DELETETASKS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#deleteTasks", "androidx.appsearch.functions",
        true,
        "DELETETASKS_DESCRIPTION_TEMPLATE",
        DELETETASKS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#deleteTasks#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('tasks', 'showTask', 1). Its parameter 'taskId' is code 8 with both booleans false.
   */
  private val SHOWTASK_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "showTask",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.showTask].
   */
  private val SHOWTASK_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "taskId", "androidx.appsearch.functions",
        "taskId",
        "SHOWTASK_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#showTask#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWTASK. The return type is code 9 with a null class.
   */
  private val SHOWTASK_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWTASK_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.showTask
   */
  private val SHOWTASK: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#showTask", "androidx.appsearch.functions",
        true,
        "SHOWTASK_DESCRIPTION_TEMPLATE",
        SHOWTASK_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#showTask#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('tasks', 'findTaskCategories', 1). Its parameter 'findTaskCategoriesParams' is code 3
   * with the class FindTaskCategoriesParams.
   */
  private val FINDTASKCATEGORIES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "findTaskCategories",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.findTaskCategories].
   */
  private val FINDTASKCATEGORIES_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "findTaskCategoriesParams", "androidx.appsearch.functions",
        "findTaskCategoriesParams",
        "FINDTASKCATEGORIES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#findTaskCategories#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams"
        )
      )

  /**
   * List for FINDTASKCATEGORIES. The return type is code 3 with the first boolean true and the
   * class TaskCategory.
   */
  private val FINDTASKCATEGORIES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDTASKCATEGORIES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.findTaskCategories
   */
  private val FINDTASKCATEGORIES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#findTaskCategories", "androidx.appsearch.functions",
        true,
        "FINDTASKCATEGORIES_DESCRIPTION_TEMPLATE",
        FINDTASKCATEGORIES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#findTaskCategories#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"
        )
      )

  /**
   * Key ('tasks', 'createTaskCategory', 1). Its parameter 'createTaskCategoryParams' is code 3
   * with the class CreateTaskCategoryParams.
   */
  private val CREATETASKCATEGORY_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "createTaskCategory",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.createTaskCategory].
   */
  private val CREATETASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "createTaskCategoryParams", "androidx.appsearch.functions",
        "createTaskCategoryParams",
        "CREATETASKCATEGORY_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#createTaskCategory#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams"
        )
      )

  /**
   * List for CREATETASKCATEGORY. The return type is code 3 with the first boolean false and the
   * class TaskCategory.
   */
  private val CREATETASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        CREATETASKCATEGORY_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.createTaskCategory
   */
  private val CREATETASKCATEGORY: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#createTaskCategory", "androidx.appsearch.functions",
        true,
        "CREATETASKCATEGORY_DESCRIPTION_TEMPLATE",
        CREATETASKCATEGORY_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#createTaskCategory#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"
        )
      )

  /**
   * Key ('tasks', 'updateTaskCategory', 1). Its parameter 'updateTaskCategoryParams' is code 3
   * with the class UpdateTaskCategoryParams.
   */
  private val UPDATETASKCATEGORY_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "updateTaskCategory",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.updateTaskCategory].
   */
  private val UPDATETASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "updateTaskCategoryParams", "androidx.appsearch.functions",
        "updateTaskCategoryParams",
        "UPDATETASKCATEGORY_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#updateTaskCategory#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams"
        )
      )

  /**
   * List for UPDATETASKCATEGORY. The return type is a single TaskCategory, code 3, false, false.
   */
  private val UPDATETASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        UPDATETASKCATEGORY_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.updateTaskCategory
   */
  private val UPDATETASKCATEGORY: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#updateTaskCategory", "androidx.appsearch.functions",
        true,
        "UPDATETASKCATEGORY_DESCRIPTION_TEMPLATE",
        UPDATETASKCATEGORY_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#updateTaskCategory#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"
        )
      )

  /**
   * Key ('tasks', 'deleteTaskCategories', 1). Its parameter 'taskCategoryIds' is code 8 with the
   * first boolean true and a null class.
   */
  private val DELETETASKCATEGORIES_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "deleteTaskCategories",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.deleteTaskCategories].
   */
  private val DELETETASKCATEGORIES_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "taskCategoryIds", "androidx.appsearch.functions",
        "taskCategoryIds",
        "DELETETASKCATEGORIES_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#deleteTaskCategories#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for DELETETASKCATEGORIES. The return type is code 8, true, false, null.
   */
  private val DELETETASKCATEGORIES_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        DELETETASKCATEGORIES_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.deleteTaskCategories
   */
  private val DELETETASKCATEGORIES: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#deleteTaskCategories", "androidx.appsearch.functions",
        true,
        "DELETETASKCATEGORIES_DESCRIPTION_TEMPLATE",
        DELETETASKCATEGORIES_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#deleteTaskCategories#RETURN_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * Key ('tasks', 'showTaskCategory', 1). Its parameter 'taskCategoryId' is code 8 with both
   * booleans false.
   */
  private val SHOWTASKCATEGORY_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "tasks",
        "showTaskCategory",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.tasks.showTaskCategory].
   */
  private val SHOWTASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "taskCategoryId", "androidx.appsearch.functions",
        "taskCategoryId",
        "SHOWTASKCATEGORY_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#showTaskCategory#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for SHOWTASKCATEGORY. The return type is code 9 with a null class, the last tasks entry.
   */
  private val SHOWTASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        SHOWTASKCATEGORY_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.tasks.showTaskCategory
   */
  private val SHOWTASKCATEGORY: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.tasks#showTaskCategory", "androidx.appsearch.functions",
        true,
        "SHOWTASKCATEGORY_DESCRIPTION_TEMPLATE",
        SHOWTASKCATEGORY_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.tasks#showTaskCategory#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('video', 'getTranscripts', 1), first of the video group. Its parameter 'transcriptIds' is
   * code 8 with the first boolean true and a null class.
   */
  private val GETTRANSCRIPTS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "video",
        "getTranscripts",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.video.getTranscripts].
   */
  private val GETTRANSCRIPTS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "transcriptIds", "androidx.appsearch.functions",
        "transcriptIds",
        "GETTRANSCRIPTS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#getTranscripts#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETTRANSCRIPTS. The return type is code 3 with the first boolean true and the class
   * Transcript.
   */
  private val GETTRANSCRIPTS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETTRANSCRIPTS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.video.getTranscripts
   */
  private val GETTRANSCRIPTS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.video#getTranscripts", "androidx.appsearch.functions",
        true,
        "GETTRANSCRIPTS_DESCRIPTION_TEMPLATE",
        GETTRANSCRIPTS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#getTranscripts#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.video.Transcript"
        )
      )

  /**
   * Key ('video', 'playVideo', 1). Its parameter 'videoId' is code 8 with both booleans false.
   */
  private val PLAYVIDEO_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "video",
        "playVideo",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.video.playVideo].
   */
  private val PLAYVIDEO_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "videoId", "androidx.appsearch.functions",
        "videoId",
        "PLAYVIDEO_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#playVideo#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          false,
          false,
          null
        )
      )

  /**
   * List for PLAYVIDEO. It returns code 9, while playMusicItem, which takes an equally shaped id
   * parameter, returns code 0.
   */
  private val PLAYVIDEO_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        PLAYVIDEO_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.video.playVideo
   */
  private val PLAYVIDEO: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.video#playVideo", "androidx.appsearch.functions",
        true,
        "PLAYVIDEO_DESCRIPTION_TEMPLATE",
        PLAYVIDEO_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#playVideo#RETURN_TYPE",
          "androidx.appsearch.functions",
          9,
          false,
          false,
          null
        )
      )

  /**
   * Key ('video', 'stopVideo', 1), the last entry with no parameters.
   */
  private val STOPVIDEO_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "video",
        "stopVideo",
        1
      )

  /**
   * Empty list for STOPVIDEO. The return type is code 0 with a null class, the same as stopMusic.
   */
  private val STOPVIDEO_PARAMETERS: List<AppFunctionParameterMetadata> = emptyList()

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.video.stopVideo
   */
  private val STOPVIDEO: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.video#stopVideo", "androidx.appsearch.functions",
        true,
        "STOPVIDEO_DESCRIPTION_TEMPLATE",
        STOPVIDEO_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#stopVideo#RETURN_TYPE",
          "androidx.appsearch.functions",
          0,
          false,
          false,
          null
        )
      )

  /**
   * Key ('video', 'findVideos', 1). Its parameter 'findVideosParams' is code 3 with the class
   * FindVideosParams.
   */
  private val FINDVIDEOS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "video",
        "findVideos",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.video.findVideos].
   */
  private val FINDVIDEOS_PARAMETER_1: AppFunctionParameterMetadata = AppFunctionParameterMetadata(
        "findVideosParams", "androidx.appsearch.functions",
        "findVideosParams",
        "FINDVIDEOS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#findVideos#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          3,
          false,
          false,
          "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams"
        )
      )

  /**
   * List for FINDVIDEOS. The return type is code 3 with the first boolean true and the class
   * VideoItem.
   */
  private val FINDVIDEOS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        FINDVIDEOS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.video.findVideos
   */
  private val FINDVIDEOS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.video#findVideos", "androidx.appsearch.functions",
        true,
        "FINDVIDEOS_DESCRIPTION_TEMPLATE",
        FINDVIDEOS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#findVideos#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.video.VideoItem"
        )
      )

  /**
   * Key ('video', 'getVideoContentUris', 1), the last key declared. Its parameter 'videoIds' is
   * code 8 with the first boolean true and a null class.
   */
  private val GETVIDEOCONTENTURIS_SCHEMA_KEY: SchemaFunctionKey = SchemaFunctionKey(
        "video",
        "getVideoContentUris",
        1
      )

  /**
   * Parameters for function [com.google.android.appfunctions.schema.common.v1.video.getVideoContentUris].
   */
  private val GETVIDEOCONTENTURIS_PARAMETER_1: AppFunctionParameterMetadata =
      AppFunctionParameterMetadata(
        "videoIds", "androidx.appsearch.functions",
        "videoIds",
        "GETVIDEOCONTENTURIS_PARAMETER_DESCRIPTION_TEMPLATE",
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#getVideoContentUris#PARAMETER_TYPE",
          "androidx.appsearch.functions",
          8,
          true,
          false,
          null
        )
      )

  /**
   * List for GETVIDEOCONTENTURIS. The return type is code 3, first boolean true, class types.Uri,
   * matching the other content-URI entries for files and photos.
   */
  private val GETVIDEOCONTENTURIS_PARAMETERS: List<AppFunctionParameterMetadata> =
      listOf(
        GETVIDEOCONTENTURIS_PARAMETER_1
      )

  /**
   * Full schema function metadata for com.google.android.appfunctions.schema.common.v1.video.getVideoContentUris
   */
  private val GETVIDEOCONTENTURIS: AppFunctionMetadata = AppFunctionMetadata(
        "com.google.android.appfunctions.schema.common.v1.video#getVideoContentUris", "androidx.appsearch.functions",
        true,
        "GETVIDEOCONTENTURIS_DESCRIPTION_TEMPLATE",
        GETVIDEOCONTENTURIS_PARAMETERS,
        AppFunctionDataTypeMetadata(
          "com.google.android.appfunctions.schema.common.v1.video#getVideoContentUris#RETURN_TYPE",
          "androidx.appsearch.functions",
          3,
          true,
          false,
          "com.google.android.appfunctions.schema.common.v1.types.Uri"
        )
      )

  /**
   * The only public member: it pairs each key with its metadata in 118 entries. It must stay below
   * every field it names, since properties initialize in declaration order. mapOf with many pairs
   * keeps insertion order, so iteration runs from showSite to getVideoContentUris. If two keys
   * compared equal, the later value would replace the earlier one while the entry kept its first
   * position. get with a key equal to none of these returns null. A new function needs its fields
   * declared above and a pair added here, or this map does not reach it.
   */
  override val schemaFunctionMap: Map<SchemaFunctionKey, AppFunctionMetadata> = mapOf(
    SHOWSITE_SCHEMA_KEY to SHOWSITE,
    SHOWBOOKMARK_SCHEMA_KEY to SHOWBOOKMARK,
    GETHISTORIES_SCHEMA_KEY to GETHISTORIES,
    FINDBOOKMARKS_SCHEMA_KEY to FINDBOOKMARKS,
    CREATEBOOKMARK_SCHEMA_KEY to CREATEBOOKMARK,
    UPDATEBOOKMARK_SCHEMA_KEY to UPDATEBOOKMARK,
    DELETEBOOKMARKS_SCHEMA_KEY to DELETEBOOKMARKS,
    FINDTABS_SCHEMA_KEY to FINDTABS,
    SHOWTAB_SCHEMA_KEY to SHOWTAB,
    CLOSETABS_SCHEMA_KEY to CLOSETABS,
    FINDEVENTS_SCHEMA_KEY to FINDEVENTS,
    GETEVENTS_SCHEMA_KEY to GETEVENTS,
    CREATEEVENT_SCHEMA_KEY to CREATEEVENT,
    UPDATEEVENT_SCHEMA_KEY to UPDATEEVENT,
    DELETEEVENTS_SCHEMA_KEY to DELETEEVENTS,
    SHOWEVENT_SCHEMA_KEY to SHOWEVENT,
    SCANDOCUMENT_SCHEMA_KEY to SCANDOCUMENT,
    TAKEPHOTO_SCHEMA_KEY to TAKEPHOTO,
    CREATEALARM_SCHEMA_KEY to CREATEALARM,
    CREATEALARMS_SCHEMA_KEY to CREATEALARMS,
    FINDALARMS_SCHEMA_KEY to FINDALARMS,
    GETALARMS_SCHEMA_KEY to GETALARMS,
    UPDATEALARM_SCHEMA_KEY to UPDATEALARM,
    DELETEALARMS_SCHEMA_KEY to DELETEALARMS,
    SHOWALARM_SCHEMA_KEY to SHOWALARM,
    CREATETIMER_SCHEMA_KEY to CREATETIMER,
    CREATETIMERS_SCHEMA_KEY to CREATETIMERS,
    FINDTIMERS_SCHEMA_KEY to FINDTIMERS,
    GETTIMERS_SCHEMA_KEY to GETTIMERS,
    UPDATETIMER_SCHEMA_KEY to UPDATETIMER,
    DELETETIMERS_SCHEMA_KEY to DELETETIMERS,
    SHOWTIMER_SCHEMA_KEY to SHOWTIMER,
    STARTSTOPWATCH_SCHEMA_KEY to STARTSTOPWATCH,
    STOPSTOPWATCH_SCHEMA_KEY to STOPSTOPWATCH,
    RESETSTOPWATCH_SCHEMA_KEY to RESETSTOPWATCH,
    SHOWSTOPWATCH_SCHEMA_KEY to SHOWSTOPWATCH,
    FINDEMAILS_SCHEMA_KEY to FINDEMAILS,
    CREATEEMAILDRAFT_SCHEMA_KEY to CREATEEMAILDRAFT,
    SENDEMAIL_SCHEMA_KEY to SENDEMAIL,
    DELETEEMAILS_SCHEMA_KEY to DELETEEMAILS,
    UPDATEEMAIL_SCHEMA_KEY to UPDATEEMAIL,
    SHOWEMAIL_SCHEMA_KEY to SHOWEMAIL,
    FINDACCOUNTS_SCHEMA_KEY to FINDACCOUNTS,
    FINDFILES_SCHEMA_KEY to FINDFILES,
    SHOWFILE_SCHEMA_KEY to SHOWFILE,
    GETFILECONTENTURIS_SCHEMA_KEY to GETFILECONTENTURIS,
    SENDMESSAGE_SCHEMA_KEY to SENDMESSAGE,
    CREATEANDSHOWMESSAGEDRAFT_SCHEMA_KEY to CREATEANDSHOWMESSAGEDRAFT,
    FINDMESSAGES_SCHEMA_KEY to FINDMESSAGES,
    REPLYMESSAGE_SCHEMA_KEY to REPLYMESSAGE,
    DELETEMESSAGES_SCHEMA_KEY to DELETEMESSAGES,
    FORWARDMESSAGE_SCHEMA_KEY to FORWARDMESSAGE,
    SHOWMESSAGE_SCHEMA_KEY to SHOWMESSAGE,
    FINDMUSICITEMS_SCHEMA_KEY to FINDMUSICITEMS,
    CREATEPERSONALPLAYLIST_SCHEMA_KEY to CREATEPERSONALPLAYLIST,
    UPDATEPERSONALPLAYLIST_SCHEMA_KEY to UPDATEPERSONALPLAYLIST,
    DELETEPERSONALPLAYLISTS_SCHEMA_KEY to DELETEPERSONALPLAYLISTS,
    PLAYMUSICITEM_SCHEMA_KEY to PLAYMUSICITEM,
    SHOWPERSONALPLAYLIST_SCHEMA_KEY to SHOWPERSONALPLAYLIST,
    PLAYPERSONALPLAYLIST_SCHEMA_KEY to PLAYPERSONALPLAYLIST,
    STOPMUSIC_SCHEMA_KEY to STOPMUSIC,
    FINDDIRECTIONS_SCHEMA_KEY to FINDDIRECTIONS,
    RENDERMAPWITHROUTEIMAGE_SCHEMA_KEY to RENDERMAPWITHROUTEIMAGE,
    SHOWROUTEINMAP_SCHEMA_KEY to SHOWROUTEINMAP,
    FINDNEARBYDEVICES_SCHEMA_KEY to FINDNEARBYDEVICES,
    SHAREFILESTONEARBYDEVICE_SCHEMA_KEY to SHAREFILESTONEARBYDEVICE,
    FINDNOTES_SCHEMA_KEY to FINDNOTES,
    CREATENOTE_SCHEMA_KEY to CREATENOTE,
    UPDATENOTE_SCHEMA_KEY to UPDATENOTE,
    DELETENOTES_SCHEMA_KEY to DELETENOTES,
    SHOWNOTE_SCHEMA_KEY to SHOWNOTE,
    SHOWNOTEVIEW_SCHEMA_KEY to SHOWNOTEVIEW,
    GETNOTES_SCHEMA_KEY to GETNOTES,
    FINDFOLDERS_SCHEMA_KEY to FINDFOLDERS,
    CREATEFOLDER_SCHEMA_KEY to CREATEFOLDER,
    UPDATEFOLDER_SCHEMA_KEY to UPDATEFOLDER,
    DELETEFOLDERS_SCHEMA_KEY to DELETEFOLDERS,
    GETPERSONS_SCHEMA_KEY to GETPERSONS,
    FINDPERSONS_SCHEMA_KEY to FINDPERSONS,
    CREATEPERSON_SCHEMA_KEY to CREATEPERSON,
    SHOWPERSON_SCHEMA_KEY to SHOWPERSON,
    UPDATEPERSON_SCHEMA_KEY to UPDATEPERSON,
    DELETEPERSONS_SCHEMA_KEY to DELETEPERSONS,
    FINDCALLRECORDS_SCHEMA_KEY to FINDCALLRECORDS,
    MAKECALL_SCHEMA_KEY to MAKECALL,
    DELETECALLRECORDS_SCHEMA_KEY to DELETECALLRECORDS,
    ACCEPTCALL_SCHEMA_KEY to ACCEPTCALL,
    REJECTCALL_SCHEMA_KEY to REJECTCALL,
    SHOWCALLRECORD_SCHEMA_KEY to SHOWCALLRECORD,
    ADDTOBLOCKLIST_SCHEMA_KEY to ADDTOBLOCKLIST,
    FINDMEDIAITEMS_SCHEMA_KEY to FINDMEDIAITEMS,
    UPDATEMEDIAITEM_SCHEMA_KEY to UPDATEMEDIAITEM,
    STRAIGHTENMEDIAITEM_SCHEMA_KEY to STRAIGHTENMEDIAITEM,
    SHOWMEDIAITEMSTRAIGHTENEDITOR_SCHEMA_KEY to SHOWMEDIAITEMSTRAIGHTENEDITOR,
    SETMEDIAITEMFILTER_SCHEMA_KEY to SETMEDIAITEMFILTER,
    SHOWMEDIAITEMFILTEREDITOR_SCHEMA_KEY to SHOWMEDIAITEMFILTEREDITOR,
    SHOWMEDIAITEM_SCHEMA_KEY to SHOWMEDIAITEM,
    GETMEDIAITEMCONTENTURIS_SCHEMA_KEY to GETMEDIAITEMCONTENTURIS,
    FINDALBUMS_SCHEMA_KEY to FINDALBUMS,
    CREATEALBUM_SCHEMA_KEY to CREATEALBUM,
    UPDATEALBUM_SCHEMA_KEY to UPDATEALBUM,
    SHOWALBUM_SCHEMA_KEY to SHOWALBUM,
    FINDTASKS_SCHEMA_KEY to FINDTASKS,
    GETTASKS_SCHEMA_KEY to GETTASKS,
    CREATETASK_SCHEMA_KEY to CREATETASK,
    UPDATETASK_SCHEMA_KEY to UPDATETASK,
    DELETETASKS_SCHEMA_KEY to DELETETASKS,
    SHOWTASK_SCHEMA_KEY to SHOWTASK,
    FINDTASKCATEGORIES_SCHEMA_KEY to FINDTASKCATEGORIES,
    CREATETASKCATEGORY_SCHEMA_KEY to CREATETASKCATEGORY,
    UPDATETASKCATEGORY_SCHEMA_KEY to UPDATETASKCATEGORY,
    DELETETASKCATEGORIES_SCHEMA_KEY to DELETETASKCATEGORIES,
    SHOWTASKCATEGORY_SCHEMA_KEY to SHOWTASKCATEGORY,
    GETTRANSCRIPTS_SCHEMA_KEY to GETTRANSCRIPTS,
    PLAYVIDEO_SCHEMA_KEY to PLAYVIDEO,
    STOPVIDEO_SCHEMA_KEY to STOPVIDEO,
    FINDVIDEOS_SCHEMA_KEY to FINDVIDEOS,
    GETVIDEOCONTENTURIS_SCHEMA_KEY to GETVIDEOCONTENTURIS)
}
