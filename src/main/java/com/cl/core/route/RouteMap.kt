/*
 * Collects route path strings as compile-time constants, so every user of a route shares one
 * spelling of its path. Most paths follow a /group/Name shape where the first segment groups
 * screens (home, login, driver, custom, core), while the Page_ entries use a separate
 * /pages/.../index shape. Nothing here resolves or opens a route; the object only supplies the
 * strings.
 */
package com.cl.core.route

/**
 * RouteMap: 路由路径
 */
object RouteMap {
    /**
     * 预约停车
     */
    const val ReserveParkingFragment = "/home/ReserveParkingFragment"

    /**
     *预约车位
     */
    const val ReserveParkingSpaceFragment = "/home/ReserveParkingSpaceFragment"


    /**
     * 指定人工订单选择
     */
    const val OrderDesignateFragment = "/home/OrderDesignateFragment"


    /**
     *车主选择页面
     */
    const val OrderChooseFragment = "/home/OrderChooseFragment"

    /**
     *语音监听停车页面
     */
    const val AutoListenFragment = "/home/AutoListenFragment"


    /**
     *呼叫停车员
     */
    const val CarGetFragment="/home/CarGetFragment"


    /**
     *一键停车
     */
    const val OneClickParkingFragment="/home/OneClickParkingFragment"


    /**
     * Activity in the same home group as the fragments above; only the last segment tells them
     * apart.
     */
    const val HomeActivity = "/home/HomeActivity"


    /**
     * Login-group activities, sharing the first segment with the login fragments further down.
     */
    const val LoginActivity = "/login/LoginActivity"
    const val SplashActivity = "/login/SplashActivity"

    const val WebTestActivity = "/login/WebTestActivity"


    const val PermissionApplyActivity = "/login/PermissionApplyActivity"


    const val ScanActivity = "/login/ScanActivity"


    /**
     * 权限申请
     */
    const val PermissionAuthorizeFragment = "/login/PermissionAuthorizeFragment"


    /**
     * 隐私协议
     */
    const val PrivacyFragment = "/login/PrivacyFragment"


    /**
     * The two cancellation screens sit in different first segments despite their similar names.
     */
    const val DriverCancellationActivity="/driver/DriverCancellationActivity"
    const val CustomCancellationActivity="/custom/CustomCancellationActivity"





    /**
     * 通用location输入页面
     */
    const val LocationInputActivity = "/core/LocationInputActivity"

    /**
     * Three activity variants and one fragment share the core group; only the final segment
     * distinguishes them.
     */
    const val BaseWebActivity = "/core/BaseWebActivity"
    const val BaseWebPresentActivity = "/core/BaseWebPresentActivity"
    const val BaseWebRootActivity = "/core/BaseWebRootActivity"

    const val BaseWebFragment = "/core/BaseWebFragment"

    /**
     * Page_ paths end in /index and nest by directory; for example, Page_OrderDetail lies under
     * the myOrder path of Page_MyOrder.
     */
    const val Page_Start = "/pages/start/index"
    const val Page_AddCar = "/pages/addCar/index"
    const val Page_Login = "/pages/login/index"
    const val Page_ScanResult = "/pages/scanResult/index"

    const val Page_Mine = "/pages/mine/index"
    /**
     * Page_DriverOne and Page_UserFour extend this questions path by one more segment.
     */
    const val Page_Question = "/pages/questions/index"
    const val Page_DriverOne = "/pages/questions/driverone/index"
    const val Page_UserFour = "/pages/questions/userfour/index"

    const val Page_MyCar = "/pages/myCar/index"
    const val Page_MyMake = "/pages/myMake/index"
    const val Page_MyWallet = "/pages/MyWallet/index"
    const val Page_MyOrder = "/pages/myOrder/index"
    const val Page_OrderDetail = "/pages/myOrder/OrderDetail/index"
    const val Page_ReservationOrderDetails = "/pages/reservationOrderDetails/index"

    const val Page_AssignOrder = "/pages/assignOrder/index"

    const val Page_DataBoard = "/pages/dataBoard/index"
    const val Page_QRCode = "/pages/qrCode/index"

    const val Page_Coupon = "/pages/order/coupon/index"

    const val Page_HideAgree = "/pages/agreement/hideAgree/index"


}
