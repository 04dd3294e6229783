package com.cl.core.web

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 作为顶层页面（登录、我的车辆等）打开的同一网页容器
 */
@Route(path = "/core/BaseWebRootActivity")
class BaseWebRootActivity : BaseWebActivity()
