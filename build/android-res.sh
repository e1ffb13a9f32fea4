#!/usr/bin/env bash
# Called by the pom (generate-sources). Lays out the sources that compile, then turns the AARs it
# fetched into what kotlinc, javac and Robolectric need: their classes in target/classes (test AARs:
# target/test-classes), R classes for the app and every library, the resource apk
# target/resources.ap_ (Debian's aapt2) and Robolectric's test_config.properties.
# usage: android-res.sh [listed|all]   (all: every source file, the exclusion list ignored)
set -euo pipefail; shopt -s nullglob
B=$(cd "$(dirname "$0")/.." && pwd); T=$B/target; M=$B/src/main; X=$T/aar-x

# the sources: every file of the source roots but those build/excluded.txt names (a path a line)
rm -rf "$T/src"
for root in src/main/java stubs; do
  mkdir -p "$T/src/$root"; [ -d "$B/$root" ] || continue
  (cd "$B/$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    if [ "${1:-listed}" = all ] || ! grep -qxF "$root/$f" "$B/build/excluded.txt"; then
      mkdir -p "$(dirname "$T/src/$root/$f")"; ln -s "$B/$root/$f" "$T/src/$root/$f"
    fi
  done
done

# nothing changed since the last run: keep its output
[ -f "$X/done" ] && [ -z "$(find "$0" "$B/pom.xml" "$T/aar" "$T/aar-test" "$M/res" "$M/assets" "$M/AndroidManifest.xml" -newer "$X/done" 2>/dev/null)" ] && exit 0
dup=$(ls "$T/aar" | sed 's/-[0-9][^-]*\.aar$//' | sort | uniq -d); [ -z "$dup" ] || { echo "two versions of: $dup; run mvn clean" >&2; exit 1; }
rm -rf "$X" "$T/r" && mkdir -p "$X/flat" "$X/syms" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
(cd "$T/android-33" && jar cfM0 "$X/android.apk" resources.arsc)   # framework table for aapt2 -I (API 33)

for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $aar == */aar-test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [[ $aar == */aar-test/* ]] && continue
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # <macro> (material >= 1.6) is newer than this aapt2: inline each @macro/x, as a newer aapt2 does
    if grep -qs '<macro ' "$d/res/values/values.xml"; then
      sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' "$d/res/values/values.xml" > "$d/macro.sed"
      grep -rlZ '@macro/\|<macro ' "$d/res" | xargs -0 sed -i -f "$d/macro.sed" -e '/<macro /d'
    fi
    aapt2 compile --legacy --dir "$d/res" -o "$X/flat/$n.zip"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && cat "$d/R.txt" >> "$X/syms/$p"
done

aapt2 compile --dir "$M/res" -o "$X/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$X/android.apk" --manifest "$M/AndroidManifest.xml" --auto-add-overlay \
  $(for f in "$X"/flat/*.zip; do echo "-R $f"; done) -R "$X/app.zip" \
  $(for a in "$X"/*/assets "$M/assets"; do [ -n "$(ls -A "$a" 2>/dev/null)" ] && echo "-A $a"; done) \
  --java "$T/r" --output-text-symbols "$X/R.txt" 2>&1 | { grep -v "Unknown chunk type '200'" || true; }

# a library's R: the symbols its R.txt names, with the ids this link gave them (as the Android Gradle plugin does)
for f in "$X"/syms/*; do
  p=$(basename "$f"); mkdir -p "$T/r/${p//.//}"
  awk -v p="$p" 'NR == FNR { want[$2 " " $3]; next }
    ($2 " " $3) in want { if ($2 != t) { if (t) print "  }"; t = $2; print "  public static final class " t " {" }
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static final " $1 " " $3 " = " v ";" }
    BEGIN { print "package " p ";\npublic final class R {" } END { if (t) print "  }"; print "}" }' \
    "$f" "$X/R.txt" > "$T/r/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$M/AndroidManifest.xml
android_merged_assets=$M/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$M/AndroidManifest.xml" | head -1)
EOT
touch "$X/done"
