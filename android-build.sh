#!/bin/bash
# Android part of the Maven build (exec-maven-plugin, generate-sources, run from the project root).
# In : target/aars/<scope>/<groupId>.<artifactId>-<version>.aar   (dependency:copy-dependencies)
# Out: AAR classes.jar + libs/*.jar unzipped into target/classes (compile scope) or target/test-classes (test scope);
#      R.java for the app package and every AAR package in target/generated-sources/r;
#      target/resources.ap_ (binary resources + manifest + assets) that Robolectric loads.
set -euo pipefail
T=${1:-target}
APP_PKG=com.weldarel.dsasta
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SKIP_R=" android.support.transition "   # R classes committed by hand in src/main/java

rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/native" "$T/tmp"
res=() pkgs=()
for aar in "$T"/aars/*/*.aar; do
  case "$aar" in */aars/test/*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  dir=$T/aar/$(basename "$aar" .aar)
  [ -f "$dir/AndroidManifest.xml" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit 11 = nothing left after -x (support-v4's classes.jar holds only META-INF)
    unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? = 11 ] || { echo "unzip $jar failed" >&2; exit 1; }
  done
  [ "$dest" = "$T/classes" ] || continue          # test-scope AARs (androidx.test:monitor): classes only
  [ -n "$(ls -A "$dir"/res 2>/dev/null)" ] && res+=(-S "$dir/res")
  pkg=$(tr '\n' ' ' < "$dir"/AndroidManifest.xml | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  case " $SKIP_R ${pkgs[*]} " in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# aapt writes a Manifest class for the manifest's <permission>: the project commits its own
rm -f "$T/generated-sources/r/${APP_PKG//.//}/Manifest.java"
echo "android-build: $(ls "$T"/aars/*/*.aar | wc -l) AARs, $(( ${#res[@]} / 2 )) res folders, R for $APP_PKG + ${#pkgs[@]} packages"
