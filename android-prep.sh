#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies
# has copied every AAR of the dependency tree to $TARGET/aar-files/. It unzips each
# into $TARGET/aars/<group.artifact-version>/ and then:
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so kotlinc,
#     javac and surefire see them (target/classes is on every class path);
#  2. runs aapt over the app's res + every AAR's res: one resource table,
#     R.java for the app package and for each library package (--extra-packages),
#     and a resource apk for Robolectric;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
MAIN="$BASEDIR/src/main"
AARS="$TARGET/aars"
CLASSES="$TARGET/classes"
GEN="$TARGET/generated-sources/r"
mkdir -p "$CLASSES" "$GEN" "$TARGET/test-classes/com/android/tools"

# 0. The compiled source tree: src/main/java and stubs/src as symlinks, less the files that
#    pom.xml's build.excluded still keeps out ("path : why", one a line).
SRC="$TARGET/main-src"
rm -rf "$SRC"; mkdir -p "$SRC"
cp -rs "$MAIN/java/." "$SRC/"
[ -d "$BASEDIR/stubs/src" ] && cp -rs "$BASEDIR/stubs/src/." "$SRC/"
while IFS= read -r line; do
  f=$(echo "${line%% : *}" | xargs)
  [ -n "$f" ] || continue
  [ -e "$SRC/$f" ] || [ -L "$SRC/$f" ] || { echo "android-prep: excluded file not found: $f" >&2; exit 1; }
  rm -f "$SRC/$f"
done <<< "${EXCLUDED:-}"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -1)
res_args=(-S "$MAIN/res")
pkgs=()
for f in "$TARGET"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    # nor aapt2's <macro> (inlined where used), nor a format on a framework attr it redefines
    [ -d "$d/res" ] && python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    s = open(f, encoding="utf-8").read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
    t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if "/layout" in f:  # aapt2 accepts a forward @id/ reference, aapt only @+id/
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(f, "w", encoding="utf-8").write(t)
PY
    # framework-res.apk is API 29: drop resource sets for later APIs, they name its newer ids
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} + 2>/dev/null || true
  fi
  # 1. classes (marker file so a re-run does not re-extract)
  if [ ! -f "$d/.extracted" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$CLASSES"
    done
    touch "$d/.extracted"
  fi
  # 2. resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
# the code imports R of com.sx.ime beside the app's own
pkgs+=(com.sx.ime)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# framework-res.apk is API 29; newer android:* attrs used by libraries (e.g. core's
# android:lStar, API 31) are added by a tiny extra "android" package whose ids come
# from android-all's android.R$attr (public ids never change).
fw_args=(-I "$FRAMEWORK_RES")
need=$(grep -rhoE '"android:[A-Za-z_]+"|name="android:[A-Za-z_]+"' "$MAIN/res" "$AARS"/*/res 2>/dev/null \
       | grep -oE 'android:[A-Za-z_]+' | cut -d: -f2 | sort -u || true)
have=$(aapt dump resources "$FRAMEWORK_RES" | sed -n 's/.* android:attr\/\([A-Za-z_]*\):.*/\1/p' | sort -u)
missing=$(comm -23 <(echo "$need") <(echo "$have"))
if [ -n "$missing" ]; then
  fx="$TARGET/framework-extra"; rm -rf "$fx"; mkdir -p "$fx/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx/AndroidManifest.xml"
  consts=$(cd "$fx" && unzip -qo "${ANDROID_ALL:?}" 'android/R$attr.class' && javap -constants 'android/R$attr.class')
  { echo '<resources>'
    for a in $missing; do
      id=$(echo "$consts" | sed -n "s/.* int $a = \([0-9]*\);/\1/p")
      [ -n "$id" ] || continue
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
    done
    echo '</resources>'; } > "$fx/res/values/attrs.xml"
  aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/extra.apk"
  fw_args+=(-I "$fx/extra.apk")
  echo "android-prep: extra framework attrs: $(echo $missing)"
fi

assets=()
[ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  "${fw_args[@]}" --extra-packages "$extra" \
  -J "$GEN" -F "$TARGET/resources.ap_"

# 3. Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys.
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prep: $(ls -d "$AARS"/*/ | wc -l) AARs, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
