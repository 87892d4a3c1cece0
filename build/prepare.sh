#!/usr/bin/env bash
# Runs in generate-sources: copies the sources that are in the build (build/sources.txt) to
# target/selected-src, unpacks each AAR's classes onto the class path, makes the binding classes
# from the layouts, and runs Debian's aapt for R and the resources package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: each line of build/sources.txt is a file or folder under src/main/java;
#    a line "!path" leaves that file or folder out again; # starts a comment.
rm -rf $T/selected-src && mkdir -p $T/selected-src
list=$(mktemp)
while IFS= read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [[ $line == !* ]]; then
    p=${line#!}; grep -v -E "^${p//./\\.}(/|$)" "$list" > "$list.n" || true; mv "$list.n" "$list"
  else
    (cd src/main/java && find "$line" -type f \( -name '*.kt' -o -name '*.java' \)) >> "$list"
  fi
done < build/sources.txt
(cd src/main/java && sort -u "$list" | xargs -r cp --parents -t ../../../$T/selected-src)
rm -f "$list"

# 2. AARs: classes onto target/classes (with META-INF/*.kotlin_module), res/ fixed for aapt 1.
mkdir -p $T/classes $T/aar
[ -s $T/framework-attrs.txt ] || aapt dump resources $FRAMEWORK | sed -n -E 's/.*spec resource 0x0101[0-9a-f]+ android:attr\/([A-Za-z_]+).*/\1/p' | sort -u > $T/framework-attrs.txt
pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    [ -d "$dir/res" ] && python3 build/fixres.py "$dir/res" $T/framework-attrs.txt
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 3. Binding classes from the layouts, then R and the resources package.
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
python3 build/viewbinding.py $T/generated-sources/r src/main/res $T/selected-src >/dev/null
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ 2>&1 \
  | { grep -v -e 'nothing matches overlay' -e '^warning' -e 'Warning' || true; }

python3 build/fixr.py $T/generated-sources/r \
  "$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" \
  $(ls $T/aar/*/removed-attrs.txt 2>/dev/null)

# 4. Where Robolectric finds the app's manifest and resources.
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=info.zalvirex.btv
PROPS
