// greets the user
function greet(name) {
    var text = "Hello, " + name;
    return text;
}
