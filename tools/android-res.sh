#!/usr/bin/env bash
# Android resources + AAR classes for the Maven build (no Gradle, no Android SDK); run by exec-maven-plugin in
# generate-sources after maven-dependency-plugin copied the AARs to target/aars/{main,test} (see android-build.md).
# Args: basedir builddir framework-res.apk java.home app.package
# Needs: aapt2 (Debian package aapt), /usr/share/android-framework-res/framework-res.apk (android-framework-res), unzip.
# DROP_V31=<regex on AAR file name> (opt-in, e.g. '^material-'): delete that AAR's res/*-v31.. dirs, which name API 31+
# framework resources that the API 29 framework-res.apk lacks (material 1.6.0: @android:color/system_*).
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; JAVA_HOME_DIR=$4; APP_PACKAGE=$5; AAPT2=${AAPT2:-aapt2}
[ -f "$FRAMEWORK" ] || { echo "android-res: no $FRAMEWORK (apt-get install aapt android-framework-res)" >&2; exit 1; }
MANIFEST=$BASE/src/main/AndroidManifest.xml; A=$OUT/android; GEN=$OUT/generated-sources/aapt
rm -rf "$A" "$GEN"; mkdir -p "$A/assets" "$A/flat" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"
res_args=(); pkgs=()
for scope in main test; do
  dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  for aar in "$OUT/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$A/aar/$scope/$name
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [[ -n "${DROP_V31:-}" && "$name" =~ $DROP_V31 ]] && rm -rf "$d"/res/*-v3[1-9] "$d"/res/*-v3[1-9]-*
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then   # resources: compiled now, linked below as overlays
      "$AAPT2" compile --dir "$d/res" -o "$A/flat/$scope-$name.zip"; res_args+=(-R "$A/flat/$scope-$name.zip")
    fi
    if [ -s "$d/R.txt" ]; then   # the library's code reads <its package>.R: have aapt2 write one
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do   # classes -> output dir; kotlin_module renamed per AAR
      [ -f "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/*.kotlin_module' META-INF/MANIFEST.MF -d "$dest" 2>/dev/null
      if unzip -Z1 "$j" 'META-INF/*.kotlin_module' > "$A/km.txt" 2>/dev/null; then
        mkdir -p "$dest/META-INF"
        while read -r km; do unzip -p "$j" "$km" > "$dest/META-INF/${name}__$(basename "$km")"; done < "$A/km.txt"
      fi
    done
  done
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$A/assets/"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$A/flat/app.zip"; res_args+=(-R "$A/flat/app.zip")   # app last = wins
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT2" link --auto-add-overlay -I "$FRAMEWORK" --manifest "$MANIFEST" "${res_args[@]}" -A "$A/assets" \
  --java "$GEN" --custom-package "$APP_PACKAGE" -o "$A/resources.ap_" ${extra:+--extra-packages "$extra"} > "$A/aapt2.log" 2>&1 \
  || { cat "$A/aapt2.log" >&2; exit 1; }
# aapt2 writes a full copy of the app R for each extra package (same ids). Unless FULL_LIBRARY_R=1, make each copy
# subclasses of the app's R classes: javac compiles one big R instead of N; getstatic resolves via the superclass.
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
if [ "${FULL_LIBRARY_R:-0}" != 1 ]; then
  sed -i 's/^  public static final class \([a-z_]*\) {/  public static class \1 {/' "$APP_R"
  types=$(sed -n 's/^  public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
  find "$GEN" -name R.java ! -path "$APP_R" | while read -r r; do
    pkg=$(sed -n 's/^package \(.*\);/\1/p' "$r" | head -1)
    { echo "package $pkg;"; echo "public final class R {"
      for t in $types; do echo "  public static final class $t extends $APP_PACKAGE.R.$t {}"; done; echo "}"; } > "$r"
  done
fi
find "$GEN" -name R.java > "$A/r-sources.txt"
"$JAVA_HOME_DIR/bin/javac" -nowarn -encoding UTF-8 --release 8 -d "$OUT/classes" @"$A/r-sources.txt"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, $(wc -l < "$A/r-sources.txt") R classes"
