#!/usr/bin/env bash
# Before the compilers: copies src/main/java less the paths listed in build/left-out/*.txt to
# $2/src-main, and src/test/java less build/left-out-tests.txt to $2/src-test; runs Debian's aapt
# over the app's res, stubs/res and the AARs' res (R classes to
# $2/generated-sources/r, the resource package to $2/app.ap_), and writes Robolectric's
# com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd)
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars="$root/android-libs/target/aar"

rm -rf "$target/src-main"
mkdir -p "$target"
cp -r "$root/src/main/java" "$target/src-main"
while read -r line; do
  path=${line%%#*}
  path=${path%"${path##*[![:space:]]}"}
  [ -n "$path" ] && rm -rf "$target/src-main/$path"
done < <(cat "$root"/build/left-out/*.txt)

# The tests, less those whose subject is left out (build/left-out-tests.txt, paths under src/test/java).
rm -rf "$target/src-test"
cp -r "$root/src/test/java" "$target/src-test"
if [ -f "$root/build/left-out-tests.txt" ]; then
  while read -r line; do
    path=${line%%#*}
    path=${path%"${path##*[![:space:]]}"}
    [ -n "$path" ] && rm -rf "$target/src-test/$path"
  done < "$root/build/left-out-tests.txt"
fi

res=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && res+=(-S "$root/stubs/res")
for dir in "$aars"/*/res; do res+=(-S "$dir"); done
packages=$(cat "$root/build/r-packages.txt" "$aars/packages.txt" | grep -v '^#' | sort -u | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/app.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=$manifest_package
PROPS
