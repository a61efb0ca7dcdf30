#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. copies src/main/java and stubs/ into target/included-src, less the files named in README.md's appendix;
#  2. takes classes.jar (and libs/*.jar) out of each AAR Maven resolved: main ones into target/classes,
#     test-only ones into target/test-classes; keeps each AAR's res/ for aapt;
#  3. runs Debian's aapt over src/main/res and the libraries' res: R for the app (ids fixed by
#     res/values/public.xml) and for each library package, and target/resources.apk for Robolectric;
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
set -euo pipefail
T="$1"; BASE="$(cd "$(dirname "$0")/.." && pwd)"; cd "$BASE"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
SRC="$T/included-src"
rm -rf "$SRC"; mkdir -p "$SRC" "$T/aar"
cp -r src/main/java/. "$SRC/"
[ -d stubs ] && cp -r stubs/. "$SRC/"
sed -n '/^## Appendix: every source kept out of the build/,$p' README.md | sed -nE 's/^- `([^`]+)`: .*/\1/p' \
  | while read -r f; do rm -f "$SRC/$f"; done

# 2. AARs (their classes are unzipped once into target/aar-classes; each build starts target/classes and
#    target/test-classes afresh from there, so no class of a source taken out of the build stays behind)
pkgs=(); resdirs=()
[ -d "$T/aar-classes" ] || rm -f "$T"/aar/*/.done
mkdir -p "$T/aar-classes/main" "$T/aar-classes/test"
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    dest="$T/aar-classes/test"; [ -f "$T/aars/main/$name.aar" ] && dest="$T/aar-classes/main"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
    # Debian's aapt (v1, API 29) knows neither android:lStar nor the <id> tag: drop the one, spell the other as <item type="id">;
    if [ -d "$dir/res" ]; then
      { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i '/android:lStar/d'
      { grep -rl '<id ' "$dir/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
      # nor forward references to ids of the same layout (@id before its @+id), nor constraintlayout 2's barrierMargin (1.1.3 is built)
      if [ -d "$dir/res/layout" ]; then
        { grep -rl '="@id/' "$dir/res/layout" || true; } | xargs -r sed -i 's#="@id/#="@+id/#g'
        { grep -rl 'app:barrierMargin' "$dir/res/layout" || true; } | xargs -r sed -i '/app:barrierMargin/d'
      fi
    fi
    touch "$dir/.done"
  fi
  if [ -f "$T/aars/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/classes" "$T/test-classes"
cp -r "$T/aar-classes/main" "$T/classes"; cp -r "$T/aar-classes/test" "$T/test-classes"

# 3. aapt
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# Debian's aapt (API 29) knows no foregroundServiceType "specialUse" (API 34): its copy of the manifest goes without it
mkdir -p "$T/aapt-manifest"; sed 's/ android:foregroundServiceType="specialUse"//' src/main/AndroidManifest.xml > "$T/aapt-manifest/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/aapt-manifest/AndroidManifest.xml" -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$SRC" -F "$T/resources.apk"
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar (every colour state list goes through it); the attr
# dropped above for aapt is put back into the generated R's array with its framework id (android.R.attr.lStar, API 31)
python3 - "$SRC" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = f.read_text(); m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s: continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]; pos = sum(1 for i in ids if i < 0x01010647)
    ids.insert(pos, 0x01010647)
    s = s[:m.start()] + m.group(1) + ' ' + ', '.join('0x%08x' % i for i in ids) + ' }' + s[m.end():]
    s = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ';', s)
    s = s.replace('public static final int ColorStateListItem_alpha', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha' % pos, 1)
    f.write_text(s)
PY

# 4. Robolectric's test config
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.zenbevex.superapp.light
PROPS
