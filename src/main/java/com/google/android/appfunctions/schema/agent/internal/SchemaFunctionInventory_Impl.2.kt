package com.google.android.appfunctions.schema.agent.internal

import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata

/**
 * Implements SchemaFunctionInventory with a fixed set of schema functions. Each one is held in a
 * group of private vals: a schema key, its parameter metadata, the parameter list and the function
 * metadata. None of these vals has an initializer, so Kotlin requires each to be definitely
 * assigned during construction, before the instance is used. Because they are vals, they cannot be
 * reassigned afterwards.
 */
class SchemaFunctionInventory_Impl : SchemaFunctionInventory {
  /**
   * Declared first in its group. Kotlin runs initialization in textual order, so a value built
   * from another member of the group must be assigned after that member, or construction fails to
   * compile.
   */
  private val PLAYPERSONALPLAYLIST_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val PLAYPERSONALPLAYLIST_PARAMETER_1: AppFunctionParameterMetadata
  private val PLAYPERSONALPLAYLIST_PARAMETERS: List<AppFunctionParameterMetadata>
  private val PLAYPERSONALPLAYLIST: AppFunctionMetadata
  /**
   * This group has no PARAMETER_1 val, unlike most groups. Its parameter list therefore cannot
   * refer to a single-parameter val from this group.
   */
  private val STOPMUSIC_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val STOPMUSIC_PARAMETERS: List<AppFunctionParameterMetadata>
  private val STOPMUSIC: AppFunctionMetadata
  private val FINDDIRECTIONS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDDIRECTIONS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDDIRECTIONS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDDIRECTIONS: AppFunctionMetadata
  private val RENDERMAPWITHROUTEIMAGE_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val RENDERMAPWITHROUTEIMAGE_PARAMETER_1: AppFunctionParameterMetadata
  private val RENDERMAPWITHROUTEIMAGE_PARAMETERS: List<AppFunctionParameterMetadata>
  private val RENDERMAPWITHROUTEIMAGE: AppFunctionMetadata
  private val SHOWROUTEINMAP_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWROUTEINMAP_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWROUTEINMAP_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWROUTEINMAP: AppFunctionMetadata
  private val FINDNEARBYDEVICES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDNEARBYDEVICES_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDNEARBYDEVICES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDNEARBYDEVICES: AppFunctionMetadata
  private val SHAREFILESTONEARBYDEVICE_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHAREFILESTONEARBYDEVICE_PARAMETER_1: AppFunctionParameterMetadata
  private val SHAREFILESTONEARBYDEVICE_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHAREFILESTONEARBYDEVICE: AppFunctionMetadata
  private val FINDNOTES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDNOTES_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDNOTES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDNOTES: AppFunctionMetadata
  private val CREATENOTE_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATENOTE_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATENOTE_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATENOTE: AppFunctionMetadata
  private val UPDATENOTE_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATENOTE_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATENOTE_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATENOTE: AppFunctionMetadata
  private val DELETENOTES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETENOTES_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETENOTES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETENOTES: AppFunctionMetadata
  private val SHOWNOTE_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWNOTE_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWNOTE_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWNOTE: AppFunctionMetadata
  private val SHOWNOTEVIEW_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWNOTEVIEW_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWNOTEVIEW_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWNOTEVIEW: AppFunctionMetadata
  private val GETNOTES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETNOTES_PARAMETER_1: AppFunctionParameterMetadata
  private val GETNOTES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETNOTES: AppFunctionMetadata
  private val FINDFOLDERS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDFOLDERS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDFOLDERS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDFOLDERS: AppFunctionMetadata
  private val CREATEFOLDER_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATEFOLDER_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATEFOLDER_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATEFOLDER: AppFunctionMetadata
  private val UPDATEFOLDER_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATEFOLDER_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATEFOLDER_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATEFOLDER: AppFunctionMetadata
  private val DELETEFOLDERS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETEFOLDERS_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETEFOLDERS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETEFOLDERS: AppFunctionMetadata
  private val GETPERSONS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETPERSONS_PARAMETER_1: AppFunctionParameterMetadata
  private val GETPERSONS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETPERSONS: AppFunctionMetadata
  private val FINDPERSONS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDPERSONS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDPERSONS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDPERSONS: AppFunctionMetadata
  private val CREATEPERSON_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATEPERSON_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATEPERSON_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATEPERSON: AppFunctionMetadata
  private val SHOWPERSON_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWPERSON_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWPERSON_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWPERSON: AppFunctionMetadata
  private val UPDATEPERSON_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATEPERSON_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATEPERSON_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATEPERSON: AppFunctionMetadata
  private val DELETEPERSONS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETEPERSONS_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETEPERSONS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETEPERSONS: AppFunctionMetadata
  private val FINDCALLRECORDS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDCALLRECORDS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDCALLRECORDS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDCALLRECORDS: AppFunctionMetadata
  private val MAKECALL_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val MAKECALL_PARAMETER_1: AppFunctionParameterMetadata
  private val MAKECALL_PARAMETERS: List<AppFunctionParameterMetadata>
  private val MAKECALL: AppFunctionMetadata
  private val DELETECALLRECORDS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETECALLRECORDS_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETECALLRECORDS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETECALLRECORDS: AppFunctionMetadata
  private val ACCEPTCALL_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val ACCEPTCALL_PARAMETER_1: AppFunctionParameterMetadata
  private val ACCEPTCALL_PARAMETERS: List<AppFunctionParameterMetadata>
  private val ACCEPTCALL: AppFunctionMetadata
  /**
   * This group has no PARAMETER_1 val either. Code that assumes every function has a first
   * parameter val must not assume one exists here.
   */
  private val REJECTCALL_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val REJECTCALL_PARAMETERS: List<AppFunctionParameterMetadata>
  private val REJECTCALL: AppFunctionMetadata
  private val SHOWCALLRECORD_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWCALLRECORD_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWCALLRECORD_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWCALLRECORD: AppFunctionMetadata
  private val ADDTOBLOCKLIST_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val ADDTOBLOCKLIST_PARAMETER_1: AppFunctionParameterMetadata
  private val ADDTOBLOCKLIST_PARAMETERS: List<AppFunctionParameterMetadata>
  private val ADDTOBLOCKLIST: AppFunctionMetadata
  private val FINDMEDIAITEMS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDMEDIAITEMS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDMEDIAITEMS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDMEDIAITEMS: AppFunctionMetadata
  private val UPDATEMEDIAITEM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATEMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATEMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATEMEDIAITEM: AppFunctionMetadata
  private val STRAIGHTENMEDIAITEM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val STRAIGHTENMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata
  private val STRAIGHTENMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val STRAIGHTENMEDIAITEM: AppFunctionMetadata
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWMEDIAITEMSTRAIGHTENEDITOR: AppFunctionMetadata
  private val SETMEDIAITEMFILTER_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SETMEDIAITEMFILTER_PARAMETER_1: AppFunctionParameterMetadata
  private val SETMEDIAITEMFILTER_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SETMEDIAITEMFILTER: AppFunctionMetadata
  private val SHOWMEDIAITEMFILTEREDITOR_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWMEDIAITEMFILTEREDITOR_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWMEDIAITEMFILTEREDITOR_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWMEDIAITEMFILTEREDITOR: AppFunctionMetadata
  private val SHOWMEDIAITEM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWMEDIAITEM_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWMEDIAITEM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWMEDIAITEM: AppFunctionMetadata
  private val GETMEDIAITEMCONTENTURIS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETMEDIAITEMCONTENTURIS_PARAMETER_1: AppFunctionParameterMetadata
  private val GETMEDIAITEMCONTENTURIS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETMEDIAITEMCONTENTURIS: AppFunctionMetadata
  private val FINDALBUMS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDALBUMS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDALBUMS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDALBUMS: AppFunctionMetadata
  private val CREATEALBUM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATEALBUM_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATEALBUM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATEALBUM: AppFunctionMetadata
  private val UPDATEALBUM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATEALBUM_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATEALBUM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATEALBUM: AppFunctionMetadata
  private val SHOWALBUM_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWALBUM_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWALBUM_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWALBUM: AppFunctionMetadata
  private val FINDTASKS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDTASKS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDTASKS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDTASKS: AppFunctionMetadata
  private val GETTASKS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETTASKS_PARAMETER_1: AppFunctionParameterMetadata
  private val GETTASKS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETTASKS: AppFunctionMetadata
  private val CREATETASK_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATETASK_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATETASK_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATETASK: AppFunctionMetadata
  private val UPDATETASK_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATETASK_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATETASK_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATETASK: AppFunctionMetadata
  private val DELETETASKS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETETASKS_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETETASKS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETETASKS: AppFunctionMetadata
  private val SHOWTASK_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWTASK_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWTASK_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWTASK: AppFunctionMetadata
  private val FINDTASKCATEGORIES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDTASKCATEGORIES_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDTASKCATEGORIES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDTASKCATEGORIES: AppFunctionMetadata
  private val CREATETASKCATEGORY_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val CREATETASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata
  private val CREATETASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata>
  private val CREATETASKCATEGORY: AppFunctionMetadata
  private val UPDATETASKCATEGORY_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val UPDATETASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata
  private val UPDATETASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata>
  private val UPDATETASKCATEGORY: AppFunctionMetadata
  private val DELETETASKCATEGORIES_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val DELETETASKCATEGORIES_PARAMETER_1: AppFunctionParameterMetadata
  private val DELETETASKCATEGORIES_PARAMETERS: List<AppFunctionParameterMetadata>
  private val DELETETASKCATEGORIES: AppFunctionMetadata
  private val SHOWTASKCATEGORY_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val SHOWTASKCATEGORY_PARAMETER_1: AppFunctionParameterMetadata
  private val SHOWTASKCATEGORY_PARAMETERS: List<AppFunctionParameterMetadata>
  private val SHOWTASKCATEGORY: AppFunctionMetadata
  private val GETTRANSCRIPTS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETTRANSCRIPTS_PARAMETER_1: AppFunctionParameterMetadata
  private val GETTRANSCRIPTS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETTRANSCRIPTS: AppFunctionMetadata
  private val PLAYVIDEO_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val PLAYVIDEO_PARAMETER_1: AppFunctionParameterMetadata
  private val PLAYVIDEO_PARAMETERS: List<AppFunctionParameterMetadata>
  private val PLAYVIDEO: AppFunctionMetadata
  /**
   * This group also lacks a PARAMETER_1 val, like STOPMUSIC and REJECTCALL. Keep this in mind when
   * adding generic handling per group.
   */
  private val STOPVIDEO_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val STOPVIDEO_PARAMETERS: List<AppFunctionParameterMetadata>
  private val STOPVIDEO: AppFunctionMetadata
  private val FINDVIDEOS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val FINDVIDEOS_PARAMETER_1: AppFunctionParameterMetadata
  private val FINDVIDEOS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val FINDVIDEOS: AppFunctionMetadata
  private val GETVIDEOCONTENTURIS_SCHEMA_KEY: SchemaFunctionInventory.SchemaFunctionKey
  private val GETVIDEOCONTENTURIS_PARAMETER_1: AppFunctionParameterMetadata
  private val GETVIDEOCONTENTURIS_PARAMETERS: List<AppFunctionParameterMetadata>
  private val GETVIDEOCONTENTURIS: AppFunctionMetadata

  // Metadata of each schema function, keyed by its schema key.
  private val schemaFunctionMap: Map<SchemaFunctionInventory.SchemaFunctionKey, AppFunctionMetadata>
}
