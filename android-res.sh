#!/usr/bin/env bash
# Android build step for a Maven-only build (run by exec-maven-plugin in phase generate-sources).
#   android-res.sh <basedir> <builddir> <app.package> <extra.packages, colon separated, may be empty>
# Input : <builddir>/aars/*.aar  (maven-dependency-plugin copy-dependencies, includeTypes=aar)
#         <basedir>/src/main/{AndroidManifest.xml,res,assets}
# Output: <builddir>/aar/<name>/                    unpacked AARs (res normalised for aapt 1)
#         <builddir>/classes/                       = classes of every AAR (classes.jar + libs/*.jar), rebuilt
#                                                     from scratch on every run (see note below)
#         <builddir>/generated-sources/r/**/R.java  R for the app package, every library package and the extras
#         <builddir>/resources.ap_                  binary resources + manifest, loaded by Robolectric
#         <builddir>/test-classes/com/android/tools/test_config.properties
# Note: Maven never puts an AAR on a class path. Unzipping the AAR classes into target/classes puts them on
# the class path of kotlinc, kapt (its <output> is moved elsewhere in the pom), javac and surefire. target/classes
# is wiped first so that kapt never sees app classes from a previous build (Dagger would then skip
# regenerating factories that javac's incremental step deletes).
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; EXTRA=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
X=$OUT/aar; CLS=$OUT/classes; GEN=$OUT/generated-sources/r; STAMP=$X/.stamp

# ---- 1. unpack AARs (only new ones) and normalise their res for aapt 1 --------------------------------------
mkdir -p "$X"
changed=0
for aar in "$OUT"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  [ -d "$d" ] && [ "$d/.done" -nt "$aar" ] && continue
  changed=1; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    # aapt2 -> aapt1 syntax, meaning unchanged:
    #   <id name="x"/>                          -> <item type="id" name="x"/>
    #   <attr format="..." name="android:x"/>   -> <attr name="android:x"/>   (a framework attr keeps its format)
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
  fi
  touch "$d/.done"
done
# drop unpacked AARs that are no longer dependencies
for d in "$X"/*/; do d=${d%/}; [ -f "$OUT/aars/$(basename "$d").aar" ] || { rm -rf "$d"; changed=1; }; done

# ---- 2. AAR classes -> target/classes (always from scratch) ------------------------------------------------
rm -rf "$CLS"; mkdir -p "$CLS"
for d in "$X"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$CLS"; done
done
rm -f "$CLS"/META-INF/*.SF "$CLS"/META-INF/*.RSA "$CLS"/META-INF/*.DSA "$CLS"/module-info.class

# ---- 3. aapt: R.java + resources.ap_ (skipped when nothing changed) ------------------------------------------
if [ $changed = 0 ] && [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/stubs/res" "$BASE/src/main/AndroidManifest.xml" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "[android-res] resources up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
  # the stand-ins under stubs/ bring their own resources (the reader SDK's strings, ids, drawables, sample data)
  [ -d "$BASE/stubs/res" ] && RES_ARGS+=(-S "$BASE/stubs/res")
  for d in "$X"/*/; do d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
    # a library gets an R class in its own package when it has any symbols (its code reads them from there)
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && PKGS+=("$p")
    fi
  done
  # aapt 1 rejects forward references to ids (@id/x before @+id/x), aapt 2 accepts them: declare all ids up
  # front (libraries' R.txt + ids used in the app's res) in a generated lowest-priority res dir.
  IDS=$OUT/generated-res/values; mkdir -p "$IDS"
  { echo '<resources>'
    { cat "$X"/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}'
      { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$BASE/stubs/res" 2>/dev/null || true; } | sed -E 's#@\+?id/##'
    } | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$IDS/ids.xml"
  RES_ARGS+=(-S "$OUT/generated-res")
  IFS=: read -r -a EXTRA_ARR <<<"$EXTRA"
  ALL=$(printf '%s\n' "${PKGS[@]}" "${EXTRA_ARR[@]}" | { grep -v -x -F "$APP_PKG" || true; } | { grep -v '^$' || true; } | sort -u | paste -sd: -)
  ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
  # -S order = priority (app first); --auto-add-overlay lets later dirs add new resources
  "$AAPT" package -f -m --auto-add-overlay --no-crunch \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    "${RES_ARGS[@]}" "${ASSETS[@]}" \
    --custom-package "$APP_PKG" \
    -J "$GEN" -F "$OUT/resources.ap_"
  # One full R (app package). Every library package (and every extra package) gets a small R whose nested
  # classes extend the app's: getstatic androidx/appcompat/R$id.x resolves through the superclass, so the
  # libraries' bytecode, and source code that names e.g. com.facebook.R.id.x, work. (aapt --extra-packages
  # would instead write the whole R again for each package: ~2 MB of source each.)
  APP_R=$GEN/${APP_PKG//.//}/R.java
  sed -i -E 's/^    public static final class ([a-z]+) \{/    public static class \1 {/' "$APP_R"
  TYPES=$(sed -n -E 's/^    public static class ([a-z]+) \{.*/\1/p' "$APP_R")
  IFS=: read -r -a ALL_ARR <<<"$ALL"
  for p in "${ALL_ARR[@]}"; do
    [ -n "$p" ] || continue
    mkdir -p "$GEN/${p//.//}"
    { echo "package $p;"; echo "/** Generated: resources of the merged app ($APP_PKG.R). */"
      echo "public final class R {"; echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
      echo "}"; } > "$GEN/${p//.//}/R.java"
  done
  touch "$STAMP"
  echo "[android-res] aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R packages: $APP_PKG${ALL:+:$ALL}"
fi

# ---- 4. tell Robolectric where the manifest and the binary resources are -----------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
