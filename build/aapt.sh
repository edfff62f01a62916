#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, then makes R.java and target/resources.apk with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aar/x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X/ids/values" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
R=() P=()
for f in "$T"/aar/*/*.aar; do
  d=$X/$(basename "$f" .aar) o=$T/classes
  [[ $f == */test/* ]] && o=$T/test-classes
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$o"; done
  if [[ $o == */classes && -n $(ls -A "$d/res" 2>/dev/null) ]]; then
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr( format="[^"]*")? name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' "$d"/res/values*/*.xml
    R+=("$d/res") P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${R[@]}" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$X/ids/values/ids.xml"
S=(); for r in "${R[@]}" "$X/ids"; do S+=(-S "$r"); done
[[ -d src/main/assets ]] && S+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.drabetro.client\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
