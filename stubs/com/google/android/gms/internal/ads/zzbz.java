package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's state class, which no served play-services-ads version has. It
 * holds only the int fields that zzch reads and writes, so that zzch compiles.
 */
final class zzbz {
    int zziz, zzja, zzjb, zzjc, zzjd, zzje, zzjf, zzjg, zzjh, zzji, zzjj, zzjk, zzjm, zzjn,
            zzjo, zzjp, zzjq, zzjr, zzjs, zzjt, zzju, zzjv, zzjw, zzjx, zzjy, zzjz, zzka, zzkb, zzkc, zzke,
            zzkf, zzkg, zzkh, zzki, zzkj, zzkk, zzkl, zzkm, zzkn, zzko, zzkp, zzkr, zzks, zzku, zzkv, zzkw,
            zzkx, zzkz, zzla, zzlb, zzld, zzle, zzlf, zzlg, zzlh, zzli, zzlj, zzlk, zzll, zzlm, zzln, zzlo,
            zzlp, zzlq, zzlr, zzls, zzlt, zzlu, zzlv, zzlw, zzlx, zzly, zzlz, zzma, zzmb, zzmc, zzmd, zzmf,
            zzmg, zzmh, zzmi, zzmj, zzmk, zzmm, zzmn, zzmo, zzmp, zzmq, zzmr, zzms, zzmt, zzmu, zzmv, zzmw,
            zzmx, zzmy, zzmz, zzna, zznb, zznc, zznd, zznf, zzng, zznh, zzni, zznj, zznk, zznl, zznm, zznn,
            zzno, zznp, zznq, zznr, zzns, zznt, zznu, zznv, zznw, zznx, zzny, zznz, zzoa, zzob, zzoc, zzod,
            zzoe, zzof, zzog, zzoh, zzoi, zzoj, zzok, zzol, zzom, zzon, zzoo, zzop, zzoq, zzos, zzot, zzou,
            zzov, zzow, zzox, zzoy, zzpa, zzpb, zzpc, zzpd, zzpe, zzpf, zzpg, zzph;
}
