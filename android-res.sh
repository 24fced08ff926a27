#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every .aar into target/aars/).
#   0. unzip each target/aars/X.aar into target/aars/X/
#   1. AAR classes.jar (+ libs/*.jar) -> target/classes   (so kotlinc/javac/surefire see them)
#   2. aapt: app res + every AAR's res -> target/resources.ap_ and R.java (app R package + each library's R)
#   3. target/test-classes/com/android/tools/test_config.properties -> tells Robolectric where the APK is
# usage: android-res.sh BUILD_DIR R_PACKAGE [MIN_SDK] [TARGET_SDK]
set -euo pipefail
T=$1; R_PACKAGE=$2; MIN_SDK=${3:-21}; TARGET_SDK=${4:-35}
BASE=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

rm -rf $T/rtxt $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r $T/merged-assets $T/test-classes/com/android/tools $T/rtxt
res_args=(-S $BASE/src/main/res)
[ -d $BASE/src/main/assets ] && cp -r $BASE/src/main/assets/. $T/merged-assets/
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d $d ] || [ $aar -nt $d ]; then
    rm -rf $d; unzip -qo $aar -d $d
    # AAPT2-era syntax that Debian's aapt (v1) rejects: <id name=".."/> and a format on a framework attr
    [ -d $d/res ] && find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $d/assets ] && cp -r $d/assets/. $T/merged-assets/
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && res_args+=(-S $d/res)
  # a library whose R.txt is not empty gets its own R class (step 2b)
  if [ -s $d/R.txt ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    cat $d/R.txt >> $T/rtxt/lib-$pkg.txt
  fi
done
# aapt (v1) rejects a reference to an id that is declared (@+id) later in the same file: declare every id up front
mkdir -p $T/generated-res/values
{ echo '<resources>'
  for r in "${res_args[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' "$r" || true; done \
    | sed -E 's#@\+?id/##' | sort -u | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $T/generated-res/values/ids.xml
res_args+=(-S $T/generated-res)

sdk_args=()
grep -q 'minSdkVersion' $BASE/src/main/AndroidManifest.xml || sdk_args+=(--min-sdk-version $MIN_SDK)
grep -q 'targetSdkVersion' $BASE/src/main/AndroidManifest.xml || sdk_args+=(--target-sdk-version $TARGET_SDK)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $BASE/src/main/AndroidManifest.xml "${res_args[@]}" -A $T/merged-assets \
  -I $FRAMEWORK "${sdk_args[@]}" \
  -J $T/generated-sources/r --custom-package $R_PACKAGE --output-text-symbols $T/rtxt \
  -F $T/resources.ap_

# 2b. each library's R class, like AGP does it: only the symbols of the library's own R.txt, with the final ids
#     (aapt --extra-packages would give every library a full copy of the app R: ~1.5M lines for javac)
for f in $T/rtxt/lib-*.txt; do
  pkg=$(basename $f .txt); pkg=${pkg#lib-}
  [ "$pkg" = "$R_PACKAGE" ] && continue
  mkdir -p $T/generated-sources/r/${pkg//.//}
  awk -v pkg=$pkg '
    FNR == NR { k = $2 " " $3; type[k] = $1; $1 = $2 = $3 = ""; val[k] = substr($0, 4); next }
    { k = $2 " " $3; if ((k in val) && !(k in seen)) { seen[k] = 1; body[$2] = body[$2] "    public static final " type[k] " " $3 " = " val[k] ";\n" } }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' $T/rtxt/R.txt $f > $T/generated-sources/r/${pkg//.//}/R.java
done

# the merged manifest is only read by Robolectric as text; the compiled one inside resources.ap_ is what it parses
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R in $R_PACKAGE + $(ls $T/rtxt/lib-*.txt | wc -l) library R classes"
