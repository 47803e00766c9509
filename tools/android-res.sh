#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (working dir = project basedir).
# Input : target/aar/*.aar       compile-scope AARs copied by maven-dependency-plugin
#         target/aar-test/*.aar  test-scope AARs (androidx.test:monitor, ...)
# Output: target/src (the sources less build-exclude.txt),
#         AAR classes.jar contents in target/classes (resp. target/test-classes),
#         R.java for the app + every library package in target/generated-sources/aapt,
#         target/resources.apk and com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

T=${1:-target}; [[ $T = /* ]] || T=$PWD/$T
APP_PACKAGE=${2:-xy.yj.appchina}
MANIFEST=$PWD/src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
}

# 0a. the sources that compile: src/main/java less the files named in build-exclude.txt
#     (paths below src/main/java, one a line, # for comments) -> target/src
rm -rf "$T/src"; mkdir -p "$T/src"; (cd src/main/java && tar cf - .) | (cd "$T/src" && tar xf -)
{ grep -v '^\s*\(#\|$\)' build-exclude.txt 2>/dev/null || true; } | while read -r f; do rm -f "$T/src/$f"; done

# 0. unzip each copied AAR next to itself (target/aar/x-1.0.aar -> target/aar/x-1.0/)
shopt -s nullglob
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then rm -rf "$dir"; unzip -qqo "$aar" -d "$dir"; touch "$dir"; fi
done

# 1. AAR classes onto the class path: target/classes is on both the compile and the test class path.
unjar() { # dest jar...
  local dest=$1; shift
  mkdir -p "$dest"
  for j in "$@"; do [ -f "$j" ] && unzip -qqo "$j" -d "$dest"; done
  return 0
}
unjar "$T/classes" "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar
unjar "$T/test-classes" "$T"/aar-test/*/classes.jar "$T"/aar-test/*/libs/*.jar

# 2. Resources: app res first (wins), then every library res dir as overlay.
res=(-S src/main/res)
pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "${d}res"); fi
  if [ -s "$d/R.txt" ]; then # the library has resources of its own (or of its deps) -> its code uses <its package>.R
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
for d in "$T"/aar/*/assets; do if [ -n "$(ls -A "$d")" ]; then assets+=(-A "$d"); fi; done # library assets, merged as the APK build does
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.apk"

# 3. Robolectric "build system API" (binary resources mode), keys read by org.robolectric.internal.DefaultManifestFactory
cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res.sh: R for $APP_PACKAGE + $(echo "$extra" | tr ':' '\n' | wc -l) library packages, $(( ${#res[@]} / 2 )) res dirs -> $T/resources.apk"
