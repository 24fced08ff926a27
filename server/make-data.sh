#!/bin/sh
# Rebuilds the theme zips and thumbnails in server/data from placeholder art (Java + zip).
# Each theme: theme_detail.json (ThemeProperty names), one solid-shape PNG per image property, and
# the Lottie file named exactly as its mediaAnimationWave value.
set -e
cd "$(dirname "$0")/data"
LIST=$(mktemp)
png() { echo "$@" >> $LIST; } # file w h rect|circle colour label
theme() { # id name, then ten colours
  n=$2; t=$(mktemp -d)
  png $t/${n}_led_l.png 32 160 rect $3 L;       png $t/${n}_led_r.png 32 160 rect $3 R
  png $t/${n}_led_l_off.png 32 160 rect $4 L;   png $t/${n}_led_r_off.png 32 160 rect $4 R
  png $t/${n}_boost_btn.png 160 160 circle $5 BOOST; png $t/${n}_boost_bg.png 200 200 circle $6 ""
  for l in 25 50 75 max; do png $t/${n}_lvl_$l.png 72 72 circle $7 $l; png $t/${n}_lvl_${l}_on.png 72 72 circle $8 $l; done
  png $t/${n}_main_bg.png 180 320 rect $9 "$(echo $n | tr a-z A-Z)"
  shift 9
  png $t/${n}_volume.png 64 64 circle $1 VOL;   png $t/${n}_menu.png 64 64 rect $1 MENU
  png $t/${n}_logo.png 180 48 rect $2 "$(echo $n | tr a-z A-Z) BOOST"
  for b in play pause next prev; do png $t/${n}_$b.png 72 72 circle $2 $(echo $b | tr a-z A-Z); done
  png $t/${n}_play_bg.png 240 120 rect $3 MUSIC
  java ../PlaceholderArt.java < $LIST; : > $LIST
  cp ../theme-src/wave_$n.json $t/anim_wave_$n
  cp ../theme-src/theme_$n.json $t/theme_detail.json
  rm -f Volume_Booster/$n.zip; (cd $t && zip -q -9 -X "$OLDPWD/Volume_Booster/$n.zip" *); rm -r $t
}
mkdir -p Volume_Booster themes
theme 1001 mint '#2ECC71' '#145A32' '#1ABC9C' '#0E6251' '#58D68D' '#F4D03F' '#0B3D2E' '#A3E4D7' '#117864' '#48C9B0'
theme 2001 ruby '#E74C3C' '#641E16' '#C0392B' '#4A0D0D' '#F1948A' '#F39C12' '#3B0A12' '#F5B7B1' '#922B21' '#D98880'
for t in default:'#5D6D7E' mint:'#1ABC9C' ruby:'#C0392B'; do
  png Volume_Booster/thumb_${t%%:*}.png 125 220 rect "${t#*:}" "$(echo ${t%%:*} | tr a-z A-Z)"
done
java ../PlaceholderArt.java < $LIST; rm $LIST
for t in default mint ruby; do cp Volume_Booster/thumb_$t.png themes/; done
