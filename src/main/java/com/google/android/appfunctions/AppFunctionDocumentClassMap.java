/*
 * Tells AppSearch which document class implements each of the three schema names used by this
 * package's factories. @AutoService registers the class as an AppSearchDocumentClassMap service
 * provider.
 */
package com.google.android.appfunctions;

import androidx.appsearch.app.AppSearchDocumentClassMap;

import com.google.auto.service.AutoService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Maps AppSearch schema names to the AppFunctions document classes. */
@AutoService(AppSearchDocumentClassMap.class)
public final class AppFunctionDocumentClassMap extends AppSearchDocumentClassMap {

   @Override
   public Map<String, List<String>> getMap() {
        // A new map is built on each call; each key maps to a one-element list of fully qualified
        // class names.
        Map<String, List<String>> map = new HashMap<>();
        map.put("AppFunctionMetadata", Arrays.asList("com.google.android.appfunctions.AppFunctionMetadata"));
map.put("AppFunctionDataTypeMetadata", Arrays.asList("com.google.android.appfunctions.AppFunctionDataTypeMetadata"));
map.put("AppFunctionParameterMetadata", Arrays.asList("com.google.android.appfunctions.AppFunctionParameterMetadata"));

        return map;
    }
}
