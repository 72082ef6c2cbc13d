#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars: their classes (classes.jar and
# libs/*.jar) into $1/classes, their res/ and manifest into $1/aar/<name>/, and rewrites the few res
# forms that Debian's aapt (v1) does not read. Writes $1/aar/packages.txt: the library packages.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (viewModelScope, lifecycleScope) by its module file
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" || true; }
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt v1: <id name=".."/> in values, format on android: attrs, forward @id references
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[A-Za-z_]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z_]+")#<attr \1#g'
    find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#"@id/#"@+id/#g'
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar/packages.txt"
  fi
done
