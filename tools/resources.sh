#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, from the project root):
#  1. puts the classes of every AAR that Maven copied into target/aar on the class path (target/classes), and
#     keeps the framework's hidden members that clash with the app's code out of the compile (tools/HideApi.java),
#  2. links src/main/res with the AARs' resources through Debian's aapt against framework-res.apk, making
#     target/resources.ap_ and the R classes of the app's and the libraries' packages (target/generated-sources/r),
#  3. tells Robolectric where the manifest and the packaged resources are (test_config.properties).
# Its argument: the android-all jar.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=soltator.web.app
# R packages that the app's code reads besides its own
APP_R_PACKAGES=(com.soltator.views com.soltator.marketsection com.soltator.checkout com.soltator.usercorrections
  com.soltator.garvodex com.soltator.activityfeed com.soltator.android.camera com.soltator.android com.soltator.database
  com.soltator.restmanager com.soltator.wine_adventure com.salesforce.android.chat.ui
  com.salesforce.android.knowledge.ui com.salesforce.android.cases com.salesforce.android.service.common.ui
  com.facebook net.sourceforge.opencamera com.salesforce.android.chat.core com.torrator.android.dyscan
  soltator.web.app.common)

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/aar-res"

# 1. classes; libraries built on the old support library are first rewritten to AndroidX (tools/Jetify.java)
JETIFIED='^(android-priority-jobqueue|installreferrer|library|mixpanel-android|roundedimageview|ucrop)$'
JETIFIER_CP=$(ls "$T"/jetifier/*.jar | tr '\n' ':')
for file in "$T"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aar/$name"
  [ -d "$aar" ] && continue
  if [[ "${name%-*}" =~ $JETIFIED ]]; then
    java -cp "$JETIFIER_CP" tools/Jetify.java "$file" "$T/jetified.aar" 2>/dev/null
    file="$T/jetified.aar"
  fi
  unzip -qo "$file" -d "$aar"
  # unzip exits 11 where a jar holds nothing but META-INF
  # META-INF stays out but for the Kotlin module files, which name the libraries' top-level functions
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || [ $? = 11 ]; done
done

# Hidden framework members that clash with the app's own: CoreApplication's static getUserId().
ANDROID_ALL=${1:?the android-all jar}
java -cp "$T"/asm/asm-*.jar tools/HideApi.java "$ANDROID_ALL" "$T/classes" \
  android.content.Context#getUserId android.content.ContextWrapper#getUserId 2>/dev/null

# 2. resources
MANIFEST=src/main/AndroidManifest.xml
if [ ! -f "$MANIFEST" ]; then
  echo "resources.sh: no $MANIFEST yet, no resources linked"
  exit 0
fi
RES_ARGS=()
[ -d src/main/res ] && RES_ARGS+=(-S src/main/res)
PACKAGES=("${APP_R_PACKAGES[@]}")
# Libraries whose resources are linked: those Debian's aapt reads (GUIDE.md). The others give their classes only.
# (library is com.viewpagerindicator; payments-core is Stripe's views, with the three whose resources it names.)
LINKED='^(activity|appcompat|appcompat-resources|cardview|circleindicator|confetti|constraintlayout|coordinatorlayout|core|core-ktx|facebook-common|facebook-login|fragment|library|lifecycle-.*|material|payments-core|payments-model|play-services-base|play-services-basement|play-services-maps|preference|recyclerview|roundedimageview|savedstate|startup-runtime|stripe-3ds2-android|stripe-core|swiperefreshlayout|transition|viewpager|viewpager2|work-runtime)$'
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  [[ "${name%-*}" =~ $LINKED ]] || continue
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  copy="$T/aar-res/$name"
  if [ ! -d "$copy" ]; then
    rm -rf "$copy.tmp"; cp -r "$aar/res" "$copy.tmp"
    # Debian's aapt is stricter than the tool the libraries were built with:
    # ids first named by reference must be declared, android: attributes take no format,
    find "$copy.tmp" -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    # <id name=".."/> in values is written <item type="id" name=".."/>, and core's android:lStar (API 31, which
    # framework-res lacks) becomes a local attr that keeps the R name ColorStateListItem_android_lStar its code reads.
    find "$copy.tmp" -path '*/values*' -name '*.xml' -exec sed -i -E 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/(<attr) format="[^"]*"([^>]*name="android:)/\1\2/g; s/<id name=/<item type="id" name=/g; s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
    mv "$copy.tmp" "$copy"
  fi
  RES_ARGS+=(-S "$copy")
  PACKAGES+=("$pkg")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --custom-package "$APP_PACKAGE" --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. Robolectric
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/$MANIFEST
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
