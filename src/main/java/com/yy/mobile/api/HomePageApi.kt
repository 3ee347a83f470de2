/*
 * Each call builds a cold Observable: the request runs only on subscribe, once per subscriber, and
 * its JSON is parsed with Gson into the given type.
 */
package com.yy.mobile.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.base.LineData
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.net.URL
import java.net.URLEncoder

/**
 * The home-page server's requests, fetched off the main thread and answered on it.
 */
object HomePageApi {
    /** The server's address, a setting. */
    var baseUrl = "http://localhost:8080"

    /**
     * HomepageData is an interface, so this adapter picks the class. An object with a sid key
     * becomes MPLiveInfoData; any other, such as one with only title and image, becomes
     * MPNavigationData.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(HomepageData::class.java, JsonDeserializer { json, _, context ->
            val type = if (json.asJsonObject.has("sid")) MPLiveInfoData::class.java else MPNavigationData::class.java
            // Deserializing as the concrete class, not HomepageData, keeps this adapter from
            // calling itself.
            context.deserialize<HomepageData>(json, type)
        })
        .create()

    fun navList(): Observable<List<LiveNavInfo>> = get("/nav", TypeToken.getParameterized(List::class.java, LiveNavInfo::class.java).type)

    /**
     * Built at runtime so Gson knows the element types of List<LineData<HomepageData>>; page and
     * loadType go into the query unencoded.
     */
    fun lines(biz: String, subBiz: String, page: Int, loadType: String): Observable<List<LineData<HomepageData>>> =
        get("/lines?biz=${enc(biz)}&subBiz=${enc(subBiz)}&page=$page&loadType=$loadType",
            TypeToken.getParameterized(List::class.java, TypeToken.getParameterized(LineData::class.java, HomepageData::class.java).type).type)

    fun recommendAuthor(): Observable<MPRecommendDialogData> = get("/recommend", MPRecommendDialogData::class.java)

    /**
     * Form encoding: "a b&c" becomes "a+b%26c".
     */
    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * Any network or parse failure reaches onError. A null parse result, as from an empty body,
     * does too, since RxJava 2 rejects null items.
     */
    private fun <T> get(path: String, type: Type): Observable<T> =
        Observable.fromCallable<T> { gson.fromJson(URL(baseUrl + path).readText(), type) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
