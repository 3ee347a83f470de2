// Stand-in for the home-page server, which is not part of this plug-in: the JDK's HTTP server on a
// free localhost port, serving from a data file the nav list, the lines of a nav and sub-nav page by
// page with the last page marked, and a recommended room picked at random among the data's rooms.
package com.yy.mobile.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import kotlin.random.Random

class HomePageServer(dataFile: File = File("stubs/homepage.json")) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val rooms = data.getAsJsonArray("rooms")
    private val pageSize = data.get("pageSize").asInt
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Each request's path and query, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val url get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/nav") { reply(it, data.get("navs")) }
        server.createContext("/lines") { reply(it, lines(it.requestURI.rawQuery)) }
        server.createContext("/recommend") { reply(it, recommend()) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun lines(query: String): JsonArray {
        val params = query.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val all = data.getAsJsonObject("lines").getAsJsonArray(params["biz"] + "/" + params["subBiz"]) ?: JsonArray()
        val pages = all.chunked(pageSize)
        val page = params.getValue("page").toInt()
        val result = JsonArray()
        pages.getOrNull(page - 1)?.forEach {
            val line = it.asJsonObject.deepCopy()
            line.remove("rooms")?.asJsonArray?.let { ids -> line.add("data", JsonArray().apply { ids.forEach { id -> add(rooms[id.asInt]) } }) }
            line.addProperty("isLastPage", if (page == pages.size) 1 else 0)
            result.add(line)
        }
        return result
    }

    private fun recommend(): JsonObject = data.getAsJsonObject("recommend").deepCopy().apply {
        add("randomLive", rooms[Random.nextInt(rooms.size())])
    }

    private fun reply(exchange: HttpExchange, body: JsonElement) {
        requests.add(exchange.requestURI.toString())
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
