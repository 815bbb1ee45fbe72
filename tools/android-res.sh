#!/usr/bin/env bash
# Called by the pom (antrun, generate-sources). Maven puts no AAR on a class path, so this:
#  1. unzips every resolved AAR (list file, one path a line) into $AAR_DIR/<artifact-version>/,
#  2. merges each AAR's classes.jar (and libs/*.jar) into $CLASSES (= target/classes, which is on
#     the class path of kotlinc, javac and surefire),
#  3. runs aapt over the app's res plus every AAR's res: R.java for the app package and for each
#     library package (--extra-packages), and the resource package Robolectric loads.
# Usage: android-res.sh AAR_LIST AAR_DIR CLASSES MANIFEST APP_RES FRAMEWORK R_JAVA_DIR RES_APK
set -euo pipefail
aar_list=$1 aar_dir=$2 classes=$3 manifest=$4 app_res=$5 framework=$6 gen=$7 apk=$8
aapt=${AAPT:-aapt}
rm -rf "$aar_dir" "$gen"
mkdir -p "$aar_dir" "$classes" "$gen" "$(dirname "$apk")"
res_args=() pkgs=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  d="$aar_dir/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 predates the <id name="x"/> shorthand of aapt2-built AARs, and the API-29
    # framework-res.apk has no android:lStar (API 31; only core's ColorStateListItem names it)
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    res_args+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done < "$aar_list"
rm -f "$classes/META-INF/MANIFEST.MF"
extra=$(IFS=:; echo "${pkgs[*]}")
# app res first: aapt gives the leftmost -S precedence; libraries follow as overlays
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" -S "$app_res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$gen" -F "$apk"
echo "android-res: ${#pkgs[@]} AARs with res; R for: $extra"
