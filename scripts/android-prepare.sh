#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR to target/aar/{main,test}/*.aar (copy-dependencies; "unpack" has no "aar" unarchiver).
#  0. unzips each AAR into target/aar/{main,test}/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml);
#  1. puts AAR classes on the class path: extracts classes.jar (+ libs/*.jar) into target/aar-classes
#     (read by kotlinc) and copies them into target/classes (javac, surefire); test-only AARs
#     (androidx.test:monitor, espresso-idling-resource) go to target/test-classes;
#  2. runs aapt (Debian, v10) over app + AAR resources: R.java for the app and for every AAR package
#     (--extra-packages), and a binary resource APK for Robolectric;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# usage: android-prepare.sh <basedir> <app-package>
set -euo pipefail
BASE=$(cd "$1" && pwd); APP_PKG=$2
T="$BASE/target"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

for scope in main test; do
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  done
done
# aapt2-only syntax that aapt 1 (Debian, v10) rejects: <id name="x"/> -> <item type="id" name="x"/>
find "$T/aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g'

extract_classes() { # <aar-root> <dest>
  local d jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="${aar%.aar}/"
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
# main AAR classes: target/aar-classes for kotlinc, and a copy in target/classes for javac + surefire
rm -rf "$T/aar-classes"
extract_classes "$T/aar/main" "$T/aar-classes"
mkdir -p "$T/classes"; cp -a "$T/aar-classes/." "$T/classes/"
extract_classes "$T/aar/test" "$T/test-classes"

# --- resources -----------------------------------------------------------------------------
GEN="$T/generated-sources/aapt"; OUT="$T/android"
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"
RES_ARGS=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")   # app first: leftmost -S wins; then the stand-ins' own
PKGS=()
for aar in "$T"/aar/main/*.aar; do
  d="${aar%.aar}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# --- Robolectric: binary resources from the aapt-built APK ---------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: R for $APP_PKG + ${#PKGS[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $OUT/resources.ap_"
