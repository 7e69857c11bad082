const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const path = require('node:path');
const vm = require('node:vm');

// Loads pagination.js into a page whose one form, "list", records its submits.
function page() {
    const form = { elements: { 'c.start': {}, 'c.range': {} }, action: '', submits: 0 };
    form.submit = () => form.submits++;
    const context = { document: { forms: { list: form } } };
    vm.runInNewContext(fs.readFileSync(path.join(__dirname, '../../main/webapp/js/pagination.js'), 'utf8'), context);
    return { form, context };
}

test('naviSubmit fills the prefixed fields and the action, then submits', () => {
    const { form, context } = page();
    context.naviSubmit(31, 10, 'list', 'list.do', 'c.');
    assert.deepStrictEqual([form.elements['c.start'].value, form.elements['c.range'].value, form.action, form.submits],
        [31, 10, 'list.do', 1]);
});

test('naviAjax fills them and leaves the request to the page script', () => {
    const { form, context } = page();
    context.naviAjax(11, 10, 'list', 'list.do', 'c.');
    assert.deepStrictEqual([form.elements['c.start'].value, form.elements['c.range'].value, form.action, form.submits],
        [11, 10, 'list.do', 0]);
});
