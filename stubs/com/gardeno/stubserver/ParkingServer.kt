// Stands in for the parking server (the parking-mobile API the app calls), on an in-memory store.
package com.gardeno.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

private const val PREFIX = "/parking-mobile/"

private val STATUS_DESC = mapOf(
    0 to "已取消", 1 to "匹配中", 2 to "司机已接单", 3 to "司机已接车",
    4 to "停车中", 5 to "已停车", 6 to "送车中", 7 to "已取车"
)

private class Car(val number: String, val type: Int, val brandUrl: String)
private class Segment(val timeId: Int, val startTime: String, val endTime: String, val places: Int)
private class Lot(val id: Int, val lat: String, val lon: String, val parkingLotName: String, val segments: List<Segment>)
private class Driver(
    val jobNumber: String, val driverName: String, val driverPhone: String,
    val headPortrait: String, val driverLevel: Int
)

private class Order(
    val orderNo: String, var orderStatus: Int, var desc: String, val vehicleNumber: String, val carImg: String,
    val serviceType: Int, val createTime: Long, val planGetVehicleAddress: String,
    val getVehicleLongitude: Double, val getVehicleLatitude: Double, var jobNumber: String, var phone: String,
    val parkingAddress: String, val parkingLongitude: Double, val parkingLatitude: Double
)

private class Booking(val carNumber: String, val day: String, val lotId: Int, val timeId: Int)
private class Store(val cars: List<Car>, val lots: List<Lot>, val drivers: List<Driver>, val orders: MutableList<Order>)

class ParkingServer(port: Int = 0) {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val store: Store = ParkingServer::class.java.getResourceAsStream("/parking-data.json")!!
        .reader(Charsets.UTF_8).use { gson.fromJson(it, Store::class.java) }
    private val bookings = ArrayList<Booking>()
    private val traces = HashMap<String, MutableList<String>>()
    private var seq = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port$PREFIX"

    init {
        server.createContext("/") { handle(it) }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val answer = try {
            val body = ex.requestBody.reader(Charsets.UTF_8).readText()
            @Suppress("UNCHECKED_CAST")
            val req = gson.fromJson(body, Map::class.java) as Map<String, Any?>? ?: emptyMap()
            val path = ex.requestURI.path
            when {
                ex.requestHeaders.getFirst("token").isNullOrEmpty() -> fail("请先登录", 401)
                path.startsWith(PREFIX) -> route(path.removePrefix(PREFIX), req, body)
                else -> fail("接口不存在")
            }
        } catch (e: JsonSyntaxException) {
            fail("请求格式错误")
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, req: Map<String, Any?>, body: String): Map<String, Any?> = when (path) {
        "confirm/vehicle/getVehicleList" -> ok(page(store.cars, req))
        "confirm/user/onceStop" -> onceStop(req)
        "confirm/order/matching" -> openOrder(req)?.let { ok(match(it)) } ?: fail("订单不存在或已结束")
        "confirm/order/cancelMatch", "confirm/order/cancelOrder" ->
            openOrder(req)?.let { move(it, 0); ok("success") } ?: fail("订单不存在或已结束")
        "confirm/order/list/inProgress" -> ok(page(store.orders.filter { it.orderStatus in 1..6 }.map(::orderBean), req))
        "confirm/reserved/list/lot" -> ok(store.lots.map {
            mapOf("id" to it.id, "lat" to it.lat, "lon" to it.lon, "parkingLotName" to it.parkingLotName, "isSelect" to false)
        })
        "confirm/reserved/list/segment" -> lot(req["lotId"])?.let { lot ->
            val day = day(req["date"])
            ok(lot.segments.map {
                mapOf(
                    "timeId" to it.timeId, "startTime" to it.startTime, "endTime" to it.endTime,
                    "excessPlace" to excess(lot, it, day), "isSelect" to false
                )
            })
        } ?: fail("停车场不存在")
        "confirm/reserved/submit" -> submit(req)
        "confirm/user/onceGet/list" -> ok(store.orders.filter { it.orderStatus in 2..6 }.map(::orderBean))
        "confirm/user/onceGet/vehicle" -> store.orders.firstOrNull { it.orderNo == text(req["orderNo"]) && it.orderStatus in 2..6 }
            ?.let { move(it, 7); ok("success") } ?: fail("该订单不可取车")
        "confirm/user/loginout" -> ok("success")
        "confirm/order/payOrder" -> if (req.isEmpty()) fail("支付信息不完整") else ok(mapOf("orderString" to
                req.toSortedMap().entries.joinToString("&") { "${it.key}=${URLEncoder.encode(text(it.value), "UTF-8")}" }))
        // fixes are kept as sent and listed as one JSON array text
        "trace/point/upload" -> text(req["bizId"]).ifEmpty { null }
            ?.let { traces.getOrPut(it) { ArrayList() }.add(body); ok("success") } ?: fail("缺少订单号")
        "trace/point/list" -> ok(traces[text(req["bizId"])].orEmpty().joinToString(",", "[", "]"))
        else -> fail("接口不存在")
    }

    private fun onceStop(req: Map<String, Any?>): Map<String, Any?> {
        val number = text(req["vehicleNumber"])
        val address = text(req["planGetVehicleAddress"])
        val lat = text(req["planGetVehicleLatitude"]).toDoubleOrNull()
        val lon = text(req["planGetVehicleLongitude"]).toDoubleOrNull()
        val type = num(req["serviceType"])
        if (number.isEmpty() || address.isEmpty() || lat == null || lon == null || type == null) return fail("下单信息不完整")
        val now = System.currentTimeMillis()
        val order = Order(
            "P$now${++seq}", 1, STATUS_DESC.getValue(1), number, store.cars.firstOrNull { it.number == number }?.brandUrl ?: "",
            type, now, address, lon, lat, "", "", "", 0.0, 0.0
        )
        store.orders.add(order)
        return ok(orderBean(order))
    }

    /** Gives a waiting order the first driver with no open order; jobNumber stays empty while none is free. */
    private fun match(order: Order): Map<String, Any?> {
        if (order.jobNumber.isEmpty()) {
            val busy = store.orders.filter { it.orderStatus in 1..6 }.map { it.jobNumber }.toSet()
            store.drivers.firstOrNull { it.jobNumber !in busy }?.let {
                order.jobNumber = it.jobNumber
                order.phone = it.driverPhone
                move(order, 2)
            }
        }
        val driver = store.drivers.firstOrNull { it.jobNumber == order.jobNumber }
        return mapOf(
            "headPortrait" to (driver?.headPortrait ?: ""), "jobNumber" to order.jobNumber,
            "driverPhone" to (driver?.driverPhone ?: ""), "driverLevel" to (driver?.driverLevel ?: 0),
            "driverName" to (driver?.driverName ?: ""), "orderNo" to order.orderNo, "serviceType" to order.serviceType,
            "createTime" to order.createTime.toString(), "vehicleNumber" to order.vehicleNumber,
            "planGetVehicleAddress" to order.planGetVehicleAddress
        )
    }

    private fun submit(req: Map<String, Any?>): Map<String, Any?> {
        val car = text(req["carNumber"])
        val day = day(req["date"])
        val lot = lot(req["lotId"])
        val segment = lot?.segments?.firstOrNull { it.timeId == num(req["timeId"]) }
        if (car.isEmpty() || day == null || lot == null || segment == null) return fail("预约信息不完整")
        if (excess(lot, segment, day) <= 0) return fail("该时段车位已约满")
        bookings.add(Booking(car, day, lot.id, segment.timeId))
        return ok("success")
    }

    private fun excess(lot: Lot, segment: Segment, day: String?) =
        segment.places - bookings.count { it.lotId == lot.id && it.timeId == segment.timeId && it.day == day }

    /** Ends (0, 7) or advances an order; an ended order no longer holds its driver. */
    private fun move(order: Order, status: Int) {
        order.orderStatus = status
        order.desc = STATUS_DESC.getValue(status)
    }

    private fun openOrder(req: Map<String, Any?>) =
        store.orders.firstOrNull { it.orderNo == text(req["orderNo"]) && it.orderStatus in 1..6 }

    private fun lot(id: Any?) = store.lots.firstOrNull { it.id == num(id) }

    private fun page(all: List<Any>, req: Map<String, Any?>): Map<String, Any?> {
        val size = num(req["pageSize"]) ?: all.size
        val from = ((num(req["pageNum"]) ?: 1) - 1) * size
        return mapOf("totalCount" to all.size, "pageData" to all.drop(maxOf(0, from)).take(size))
    }

    private fun orderBean(o: Order): Map<String, Any?> = mapOf(
        "orderNo" to o.orderNo, "orderStatus" to o.orderStatus, "vehicleNumber" to o.vehicleNumber,
        "parkingAddress" to o.parkingAddress, "jobNumber" to o.jobNumber, "phone" to o.phone, "carImg" to o.carImg,
        "desc" to o.desc, "getVehicleLongitude" to o.getVehicleLongitude, "getVehicleLatitude" to o.getVehicleLatitude,
        "parkingLongitude" to o.parkingLongitude, "parkingLatitude" to o.parkingLatitude
    )

    /** The day (yyyy-MM-dd) of a date sent as millis, or the date text as sent. */
    private fun day(value: Any?): String? = when (value) {
        is Number -> SimpleDateFormat("yyyy-MM-dd").format(Date(value.toLong()))
        is String -> value.toLongOrNull()?.let { day(it) } ?: value.ifEmpty { null }
        else -> null
    }

    private fun text(value: Any?): String = when (value) {
        null -> ""
        is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    private fun num(value: Any?): Int? = (value as? Number)?.toInt() ?: (value as? String)?.toIntOrNull()

    private fun ok(data: Any?): Map<String, Any?> = mapOf("code" to 200, "msg" to "success", "data" to data)

    private fun fail(msg: String, code: Int = 500): Map<String, Any?> = mapOf("code" to code, "msg" to msg, "data" to null)
}

fun main(args: Array<String>) {
    val server = ParkingServer(args.firstOrNull()?.toInt() ?: 8089)
    server.start()
    println(server.baseUrl)
}
