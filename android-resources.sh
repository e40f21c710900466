#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: puts each AAR's classes on the class path and
# links the AARs' and the app's resources into the R classes and the resource APK Robolectric loads.
set -eu
shopt -s nullglob
cd "$(dirname "$0")/target"
rm -rf aar aapt && mkdir -p aar aapt classes generated-sources/r
packages=() overlays=()
for file in aar-files/*.aar; do
  name=$(basename "$file" .aar) && dir=aar/$name
  unzip -qo "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -qo "$jar" -d classes; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "aapt/$name.zip"
    overlays+=(-R "aapt/$name.zip")
  fi
done
aapt2 compile --dir ../src/main/res -o aapt/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" --java generated-sources/r \
  -o aapt/resources.ap_ "${overlays[@]}" -R aapt/app.zip
