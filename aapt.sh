#!/bin/bash
# Run by Maven (generate-sources) after dependency:copy-dependencies put every AAR in target/aar/<scope>/.
# Puts each AAR's classes on the class path and links app + library resources with aapt1 (Debian).
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
dirs=(src/main/res) pkgs=()
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/ids/values
for a in $T/aar/*/*.aar; do
  d=${a%.aar}; out=$T/classes; [[ $a == $T/aar/test/* ]] && out=$T/test-classes
  rm -rf $d; unzip -qo $a -d $d; rm $a   # removing the copy keeps a version change from leaving stale AARs behind
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  [ -d $d/res ] && dirs+=($d/res)
done
# aapt2-only syntax in AAR values -> aapt1 syntax: <id name=".."/> and format="" on android: attrs in styleables
find "${dirs[@]:1}" -path '*/values*/*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt1 cannot resolve forward @id/ references inside one XML file: pre-declare every @+id as a values item
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${dirs[@]}" | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/ids/values/ids.xml
# aapt1's default ignore list + resource dirs for API > 29 (framework-res.apk is API 29; e.g. core-splashscreen values-v31)
IGN='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>*-v30:<dir>*-v31:<dir>*-v32:<dir>*-v33:<dir>*-v34:<dir>*-v35'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $(printf ' -S %s' "${dirs[@]}") -S $T/ids -A src/main/assets \
  -I $FW --ignore-assets "$IGN" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${pkgs[*]}:com.zenvetra:app.binding:com.selvirio.zenvetra.infra")
