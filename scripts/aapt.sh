#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by pom.xml in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied under target/aar (classes onto the class path,
# resources made readable by Debian's aapt v1), compiles src/main/res with aapt into
# target/resources.ap_ plus the libraries' R classes, checks every id of the hand-kept R.java files
# against the built table, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
x=$t/aar/x
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$x" "$t/generated-sources/r" "$t/assets"
mkdir -p "$x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"

packages=()
res_dirs=()
unpack() { # $1: aar, $2: folder its classes go to
  local name dir
  name=$(basename "$1" .aar)
  dir=$x/$name
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rewrite_res "$dir/res"
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}

# aapt v1 (Android 10) reads neither newer qualifiers nor some newer value forms.
rewrite_res() {
  find "$1" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}

for aar in "$t"/aar/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
rm -rf "$t"/classes/module-info.class "$t"/classes/META-INF/versions "$t"/test-classes/module-info.class
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^$' | paste -sd: -)
aapt package -f --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" -A "$t/assets" -I "$framework" \
  -m -J "$t/generated-sources/r" --extra-packages "$extra" \
  --output-text-symbols "$t" -F "$t/resources.ap_"

# The hand-kept R classes stay the one source of this app's ids.
rm -f "$t/generated-sources/r/xyz/veldenia/common/R.java" "$t/generated-sources/r/xyz/veldenia/edfpro/R.java"
declare -A built
while read -r kind type name value; do
  [ "$kind" = int ] && built[$type/$name]=$((value))
done < "$t/R.txt"
bad=0
for f in src/main/java/xyz/veldenia/common/R.java src/main/java/xyz/veldenia/edfpro/R.java; do
  while read -r type name value; do
    key=$type/$name
    if [ -n "${built[$key]:-}" ] && [ "${built[$key]}" -ne $((value)) ]; then
      printf '%s: R.%s.%s is 0x%08x in R.java but 0x%08x in the built table\n' "$f" "$type" "$name" $((value)) "${built[$key]}"
      bad=1
    fi
  done < <(sed -n -E -e '/class [a-z]+ /{s/.*class ([a-z]+) .*/\1/;h;}' \
    -e '/int [A-Za-z0-9_]+ = /{G;s/.*int ([A-Za-z0-9_]+) = ([0-9a-fA-Fx]+);\n(.*)/\3 \1 \2/p;}' "$f")
done
[ $bad -eq 0 ] || { echo "aapt.sh: the hand-kept R ids and the built table disagree" >&2; exit 1; }

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=xyz.veldenia.edfpro
EOF
