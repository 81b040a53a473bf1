#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, links the app's and the AARs' resources with
# Debian's aapt into R.java and target/resources.ap_, and writes the R classes of the library
# packages and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target aar=target/aar app=com.example.savefromNew
rm -rf "$aar/x" "$aar/jars" "$t/generated-sources/r"
mkdir -p "$aar/x" "$aar/jars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
for f in "$aar"/main/*.aar "$aar"/test/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$aar/x/$n" ] && continue
  unzip -qo "$f" -d "$aar/x/$n"
  case "$f" in */main/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
  for j in "$aar/x/$n/classes.jar" "$aar/x/$n"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$out" -x 'META-INF/*'
    cp "$j" "$aar/jars/$n-$(basename "$j")"
  done
  if [ -d "$aar/x/$n/res" ]; then
    # aapt v1 reads no aapt2-era XML: ids as <item>, no format on android: attributes, forward @+id.
    find "$aar/x/$n/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
    find "$aar/x/$n/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res+=(-S "$aar/x/$n/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
rjava=$t/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rjava"
types=$(grep -o 'public static class [a-z_]*' "$rjava" | awk '{print $4}')
for m in "$aar"/x/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -z "$p" ] || [ "$p" = "$app" ] || [ -f "$t/generated-sources/r/${p//.//}/R.java" ] && continue
  mkdir -p "$t/generated-sources/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $types; do echo "  public static final class $k extends $app.R.$k {}"; done
    echo "}"; } > "$t/generated-sources/r/${p//.//}/R.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$app
P
