// 联想输入框的客户端脚本: asks SuggestManager for the rows that match the input and shows them in
// the div_suggest layer; a click on a row fills the return fields. Each handler gets the
// constructor function the tag writes (suggest<N>); new of it gives the settings.

var suggestBase = document.currentScript.src.replace(/\/com\/rsc\/rs\/pub\/suggest\/.*$/, "");
var suggestCur = null;	// settings of the input being edited
var suggestReqNo = 0;	// only the newest answer is shown

function suggestSettings(suggestFn) {
	var s = new suggestFn();
	if (suggestCur != null && suggestCur.suggestName == s.suggestName) {
		return suggestCur;
	}
	s.input = document.getElementsByName(s.ctlName)[0];
	return s;
}

function suggestInit(suggestFn) {
	suggestCur = suggestSettings(suggestFn);
	suggestCur.input = document.activeElement;
}

function _suggest(suggestFn) {
	var s = suggestCur = suggestSettings(suggestFn);
	var e = window.event;
	var enter = e != null && e.type == "keyup" && e.keyCode == 13;
	if (e != null && e.type == "keyup" && !enter && s.autoSendRequest == "N") {
		return;
	}
	s.ctrl_enter = enter ? "Y" : "N";
	s.currentPageStr = "1";
	suggestSend(s, "N", suggestShow);
}

function suggestLostFocus(oldValue, suggestFn) {
	var s = suggestSettings(suggestFn);
	suggestHide();
	var value = s.input.value;
	if (s.checkDbData == "Y" && value != "" && value != oldValue) {
		suggestSend(s, "Y", function(s, xml) {
			if (suggestSys(xml, "result_num") == "0") {
				s.input.value = oldValue;
			}
		});
	}
}

function myStyle(ctlName, classStyle) {
	document.getElementsByName(ctlName)[0].className = classStyle;
}

function suggestSend(s, flag, answer) {
	var params = {prog_code: s.progCode, keyword: s.input.value, queryField: s.queryField,
		addCon: s.addCon, columnName: s.columnName, returnName: s.returnName, viewName: s.viewName,
		Percentage: s.percentage, title_model: s.title_model, title_name: s.title_name,
		form_name: s.form_name, div_width: s.div_width, endEvent: s.endEvent,
		checkDbData: s.checkDbData, autoTransUppLow: s.autoTransUppLow, turnPageFlag: s.turnPageFlag,
		tableName: s.tableName, pagesize: s.pagesize, currentPageStr: s.currentPageStr,
		inputname: s.input.name, ctrl_enter: s.ctrl_enter || "N", flag: flag};
	var query = [];
	for (var name in params) {
		query.push(name + "=" + encodeURIComponent(params[name]));
	}
	var reqNo = ++suggestReqNo;
	var req = new XMLHttpRequest();
	req.open("POST", suggestBase + "/SuggestManager", true);
	req.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
	req.onreadystatechange = function() {
		if (req.readyState == 4 && req.status == 200 && req.responseXML != null
				&& (flag == "Y" || reqNo == suggestReqNo)) {
			answer(s, req.responseXML);
		}
	};
	req.send(query.join("&"));
}

function suggestSys(xml, name) {
	var node = xml.getElementsByTagName(name)[0];
	return node == null ? "" : node.textContent;
}

// 每个data元素的单元格: 先是显示的列, 再是返回的值
function suggestCells(data) {
	var cells = [];
	for (var i = 0; i < data.childNodes.length; i++) {
		cells.push(data.childNodes[i].nodeValue);
	}
	return cells;
}

function suggestText(text) {
	return String(text).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
}

function suggestShow(s, xml) {
	var rows = xml.getElementsByTagName("data");
	if (rows.length == 0) {
		suggestHide();
		return;
	}
	var columns = parseInt(suggestSys(xml, "columns"), 10);
	var widths = suggestSys(xml, "Percentage").split(",");
	var html = "<table>";
	if (suggestSys(xml, "title_model") != "N") {
		var titles = suggestSys(xml, "title").split(",");
		html += "<tr>";
		for (var t = 0; t < columns; t++) {
			html += "<th width='" + (widths[t] || "") + "%'>" + suggestText(titles[t] || "") + "</th>";
		}
		html += "</tr>";
	}
	s.rows = [];
	for (var i = 0; i < rows.length; i++) {
		var cells = suggestCells(rows[i]);
		s.rows.push(cells.slice(columns));
		html += "<tr onmouseover=\"this.className='over'\" onmouseout=\"this.className=''\""
			+ " onmousedown=\"suggestPick(" + i + ");return false;\">";
		for (var c = 0; c < columns; c++) {
			html += "<td width='" + (widths[c] || "") + "%'>" + suggestText(cells[c]) + "</td>";
		}
		html += "</tr>";
	}
	html += "</table>";
	var page = parseInt(suggestSys(xml, "currentPage"), 10);
	var total = parseInt(suggestSys(xml, "totalPage"), 10);
	if (total > 1) {
		html += "<div class='pages'>" + page + "/" + total;
		if (page > 1) {
			html += "<a onmousedown='suggestTurn(" + (page - 1) + ");return false;'>上一页</a>";
		}
		if (page < total) {
			html += "<a onmousedown='suggestTurn(" + (page + 1) + ");return false;'>下一页</a>";
		}
		html += "</div>";
	}
	var layer = document.getElementById("div_suggest");
	layer.getElementsByTagName("div")[0].innerHTML = html;
	var box = s.input.getBoundingClientRect();
	layer.style.left = (box.left + window.pageXOffset) + "px";
	layer.style.top = (box.bottom + window.pageYOffset) + "px";
	layer.style.width = suggestSys(xml, "div_width") + "px";
	layer.style.display = "block";
}

function suggestTurn(page) {
	suggestCur.currentPageStr = String(page);
	suggestSend(suggestCur, "N", suggestShow);
}

// 把所选行的返回值依次写入key中列出的控件: "document.form.field" 或 form_name 中的字段名
function suggestPick(i) {
	var s = suggestCur;
	var names = s.returnName.split(",");
	for (var n = 0; n < names.length && n < s.rows[i].length; n++) {
		var ctl = window;
		var path = names[n].indexOf(".") > 0 ? names[n].split(".") : ["document", s.form_name, names[n]];
		for (var p = 0; p < path.length && ctl != null; p++) {
			ctl = ctl[path[p]];
		}
		if (ctl != null) {
			ctl.value = s.rows[i][n].trim();
		}
	}
	suggestHide();
	if (s.endEvent != "") {
		new Function(s.endEvent).call(s.input);
	}
}

function suggestHide() {
	document.getElementById("div_suggest").style.display = "none";
}
